/*
 * Stores one record as eleven plain String fields. Each field is read and written through a
 * matching getter and setter that does no checking, trimming or conversion. Nothing is set by
 * default, so every field is null until its setter is called.
 */
package com.neusoft.simobile.newstyle.labor.Entity;

/**
 *培训合格信息的实体类
 */
public class StringBQPX{


    private String aab000;
	private String aab004;
	private String bq_name;//姓名
	private String zy_name;//专业
	private String aae001;//年份
	private String bq_xz;//教育形式
	/**
	 * Start, end and update times are held as raw text, so no date format is enforced here and any
	 * ordering or comparison needs parsing by the caller.
	 */
	private String aae030;//开始时间
	
	private String aae031;//结束时间
	private String uptime;//更新时间
	private String aab301;//属地
	private String aab001_bq;

    /**
     * Accessors return exactly the reference last passed to the setter, including null.
     */
    public String getAab001_bq() {
        return aab001_bq;
    }

    public void setAab001_bq(String aab001_bq) {
        this.aab001_bq = aab001_bq;
    }



    public String getAab000() {
        return aab000;
    }

    public void setAab000(String aab000) {
        this.aab000 = aab000;
    }

    public String getAab004() {
		return aab004;
	}

    public void setAab004(String aab004) {
		this.aab004 = aab004;
	}

    public String getBq_name() {
		return bq_name;
	}

    public void setBq_name(String bq_name) {
		this.bq_name = bq_name;
	}

    public String getZy_name() {
		return zy_name;
	}

    public void setZy_name(String zy_name) {
		this.zy_name = zy_name;
	}

    public String getAae001() {
		return aae001;
	}

    public void setAae001(String aae001) {
		this.aae001 = aae001;
	}

    public String getBq_xz() {
		return bq_xz;
	}

    public void setBq_xz(String bq_xz) {
		this.bq_xz = bq_xz;
	}

    public String getAae030() {
		return aae030;
	}

    public void setAae030(String aae030) {
		this.aae030 = aae030;
	}

    public String getAae031() {
		return aae031;
	}

    public void setAae031(String aae031) {
		this.aae031 = aae031;
	}

    public String getUptime() {
		return uptime;
	}

    public void setUptime(String uptime) {
		this.uptime = uptime;
	}

    public String getAab301() {
		return aab301;
	}

    public void setAab301(String aab301) {
		this.aab301 = aab301;
	}

}
