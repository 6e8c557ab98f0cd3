/*
 * Response bean for one person's housing-fund account, covering account and company identifiers,
 * contribution rates and amounts, balance, payment status, a loan indicator and a password. All
 * values are Strings with no parsing or validation, so rates, amounts, months and flags must be
 * interpreted by callers. Because the class is Serializable and password is not transient, Java
 * serialization of an instance includes the password value.
 */
package com.neusoft.simobile.simplestyle.minsheng.data;

import java.io.Serializable;

/**
 * 公积金查询个人信息接口的响应数据Bean
 */
public class ComFundPsnInfoMobileRspData implements Serializable {
    /**
     * Fixed serialVersionUID keeps serialized instances compatible only while it stays the same.
     */
    private static final long serialVersionUID = -209057375385557390L;
    /**
     * 个人流水号
     */
    private String personal_id;
    /**
     * 个人账号
     */
    private String personal_account;

    /**
     * 公司账号
     */
    private String company_account;
    /**
     * 公司名字
     */
    private String company_name;
    /**
     * 个人姓名
     */
    private String person_name;
    /**
     * 证件号18位
     */
    private String id_no_18;
    /**
     * 证件号
     */
    private String id_no;
    /**
     * 参加公积金日期
     */
    private String create_date;
    /**
     * 个人缴存比例
     */
    private String personal_debitrate;
    /**
     * 公司缴存比例
     */
    private String company_debitrate;
    /**
     * 当月公司缴存额
     */
    private String company_debitamount;
    /**
     * 当月个人缴存额
     */
    private String personal_debitamount;
    /**
     * 最后汇缴月（年月）
     */
    private String last_debitmonths;
    /**
     * 缴存状态
     */
    private String debitstatus;
    /**
     * 公积金余额
     */
    private String balance;
    /**
     * 是否有贷款
     */
    private String loan_ornot;
    /**
     * 板块标识
     */
    private String source;
    /**
     * 公积金中心密码（贷款中心密码）
     */
    private String password;
    
    
    /**
     * personal_id and personal_account are separate fields; the getters return each as stored,
     * with no fallback from one to the other.
     */
    public String getPersonal_id() {
        return personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }

    public String getPersonal_account() {
        return personal_account;
    }

    public void setPersonal_account(String personal_account) {
        this.personal_account = personal_account;
    }

    public String getCompany_account() {
        return company_account;
    }

    public void setCompany_account(String company_account) {
        this.company_account = company_account;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    /**
     * id_no_18 and id_no are stored independently; neither setter updates the other.
     */
    public String getId_no_18() {
        return id_no_18;
    }

    public void setId_no_18(String id_no_18) {
        this.id_no_18 = id_no_18;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    /**
     * The rate is raw text, so a caller doing arithmetic must parse it and decide how to treat
     * null or blank.
     */
    public String getPersonal_debitrate() {
        return personal_debitrate;
    }

    public void setPersonal_debitrate(String personal_debitrate) {
        this.personal_debitrate = personal_debitrate;
    }

    public String getCompany_debitrate() {
        return company_debitrate;
    }

    public void setCompany_debitrate(String company_debitrate) {
        this.company_debitrate = company_debitrate;
    }

    public String getCompany_debitamount() {
        return company_debitamount;
    }

    public void setCompany_debitamount(String company_debitamount) {
        this.company_debitamount = company_debitamount;
    }

    public String getPersonal_debitamount() {
        return personal_debitamount;
    }

    public void setPersonal_debitamount(String personal_debitamount) {
        this.personal_debitamount = personal_debitamount;
    }

    /**
     * The last contribution month is stored as text; its year-month format is whatever the service
     * sends and is not enforced here.
     */
    public String getLast_debitmonths() {
        return last_debitmonths;
    }

    public void setLast_debitmonths(String last_debitmonths) {
        this.last_debitmonths = last_debitmonths;
    }

    public String getDebitstatus() {
        return debitstatus;
    }

    public void setDebitstatus(String debitstatus) {
        this.debitstatus = debitstatus;
    }

    /**
     * The balance is text like the other amounts; parsing and rounding are left to the caller.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * loan_ornot is an uninterpreted string flag; the bean offers no boolean form of it.
     */
    public String getLoan_ornot() {
        return loan_ornot;
    }

    public void setLoan_ornot(String loan_ornot) {
        this.loan_ornot = loan_ornot;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the stored password string as is, with no masking.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
    
}
