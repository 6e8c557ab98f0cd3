/*
 * Server's description of the newest package. It has no setters; Json's field access lets decoding
 * fill the private fields.
 */
package si.mobile.data;

import java.io.Serializable;

/**
 * 服务端的最新安装包：版本号、版本名、大小（字节）、下载路径（基地址下）和文件名
 */
public class APKVersion implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Integer rather than int, so a missing versioncode stays null, which AppUpdateUtil treats as
	 * no update.
	 */
	private Integer versioncode;
	private String versionname;
	private long filesize;
	private String updatepath;
	private String apkfullname;

	public Integer getVersioncode() {
		return versioncode;
	}

	public String getVersionname() {
		return versionname;
	}

	public long getFilesize() {
		return filesize;
	}

	public String getUpdatepath() {
		return updatepath;
	}

	public String getApkfullname() {
		return apkfullname;
	}
}
