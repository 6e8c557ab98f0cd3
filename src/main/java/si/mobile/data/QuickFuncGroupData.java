/*
 * Bean for a function that can be placed in the quick window.
 */
package si.mobile.data;

/**
 * 可选入快捷窗口的功能：图标、名称、是否选中（"1" 选中，"0" 未选）
 */
public class QuickFuncGroupData {

	private int imageSourceUri;
	private String group_name;
	/**
	 * A String flag rather than a boolean: "1" means selected and "0" not. It may also be null, so
	 * compare with "1".equals(...).
	 */
	private String isSelected;

	public int getImageSourceUri() {
		return imageSourceUri;
	}

	public void setImageSourceUri(int imageSourceUri) {
		this.imageSourceUri = imageSourceUri;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}
}
