/*
 * A label and value pair; only the label has a getter.
 */
package si.mobile.data;

/**
 * 显示文字和对应的值
 */
public class PairsData {

	private String label;
	private String value;

	public PairsData(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}
}
