/*
 * A grid entry pairing an int image resource with an int tag.
 */
package si.mobile.data;

/**
 * 功能格子：图标资源和功能标识
 */
public class AppInfo {

	private int imageuri;
	private int tag;

	public int getImageuri() {
		return imageuri;
	}

	public void setImageuri(int imageuri) {
		this.imageuri = imageuri;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
