/*
 * Plain bean for one row of the quick window: a String type, an int image resource and a title,
 * all freely read and set.
 */
package si.mobile.data;

/**
 * 快捷窗口的一项：功能类型、图标、标题
 */
public class QuickDialogListItemData {

	private String type;
	private int imageUri;
	private String title;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getImageUri() {
		return imageUri;
	}

	public void setImageUri(int imageUri) {
		this.imageUri = imageUri;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
