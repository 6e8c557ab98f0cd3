/*
 * Response bean for one loan record from the housing-fund loan query, read and written only
 * through plain getters and setters. Every field is stored as a String, including amounts, the
 * term and dates, so callers must parse numbers and dates themselves and decide how to treat null
 * or blank values. The class is Serializable, so an instance can be put into an Intent extra or a
 * Bundle as a whole.
 */
package com.neusoft.simobile.simplestyle.minsheng.data;

import java.io.Serializable;

/**
 * 公积金查询贷款基本信息接口的响应数据Bean
 */
public class ComFundLoaninfoMobileRspData implements Serializable {

    /**
     * Fixed serialVersionUID; changing it makes previously serialized instances fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -124191174336712486L;
    /**
     * 合同号
     */
    private String contract_number;
    /**
     * 个人（公司）账号
     */
    private String personal_account;
    /**
     * 个人证件号
     */
    private String id_no;
    /**
     * 个人证件号18位
     */
    private String id_no_18;
    /**
     * 申请人名称
     */
    private String personal_name;
    /**
     * 银行名字
     */
    private String bank_name;
    /**
     * 还款账号
     */
    private String repayment_account;
    /**
     * 放款金额
     */
    private String loan_amount;
    /**
     * 期限
     */
    private String limit;
    /**
     * 放款日期
     */
    private String on_loan_date;
    /**
     * 还款方式
     */
    private String payment_method;
    /**
     * 月还款额
     */
    private String payment_mouth;
    /**
     * 最后还款时间
     */
    private String last_repayment_time;
    /**
     * 剩余贷款本金
     */
    private String surplus_loan_principal;
    /**
     * 贷款合同号
     */
    private String id;
    /**
     * 是否存在预还款
     */
    private String expect_flag;
    /**
     * 板块标识
     */
    private String source;
    /**
     * 个人（公司）流水号
     */
    private String personal_account_id;

    /**
     * contract_number and id are separate fields even though both are described as contract
     * numbers; each getter returns only its own field.
     */
    public String getContract_number() {
        return contract_number;
    }

    public void setContract_number(String contract_number) {
        this.contract_number = contract_number;
    }

    public String getPersonal_account() {
        return personal_account;
    }

    public void setPersonal_account(String personal_account) {
        this.personal_account = personal_account;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    /**
     * The 18-digit ID is kept apart from id_no and nothing here converts between them, so each
     * must be set on its own.
     */
    public String getId_no_18() {
        return id_no_18;
    }

    public void setId_no_18(String id_no_18) {
        this.id_no_18 = id_no_18;
    }

    public String getPersonal_name() {
        return personal_name;
    }

    public void setPersonal_name(String personal_name) {
        this.personal_name = personal_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getRepayment_account() {
        return repayment_account;
    }

    public void setRepayment_account(String repayment_account) {
        this.repayment_account = repayment_account;
    }

    /**
     * Returned as the raw text; any numeric use needs parsing by the caller, and a null or blank
     * value is passed through as is.
     */
    public String getLoan_amount() {
        return loan_amount;
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }

    /**
     * The term is held as text with no unit attached in this bean, so its meaning comes from the
     * data source.
     */
    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOn_loan_date() {
        return on_loan_date;
    }

    public void setOn_loan_date(String on_loan_date) {
        this.on_loan_date = on_loan_date;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    /**
     * The monthly repayment is kept as text like the other amounts; the field is spelled
     * payment_mouth and the accessor names follow it, so renaming changes the property name seen
     * by anything that maps by property name.
     */
    public String getPayment_mouth() {
        return payment_mouth;
    }

    public void setPayment_mouth(String payment_mouth) {
        this.payment_mouth = payment_mouth;
    }

    public String getLast_repayment_time() {
        return last_repayment_time;
    }

    public void setLast_repayment_time(String last_repayment_time) {
        this.last_repayment_time = last_repayment_time;
    }

    public String getSurplus_loan_principal() {
        return surplus_loan_principal;
    }

    public void setSurplus_loan_principal(String surplus_loan_principal) {
        this.surplus_loan_principal = surplus_loan_principal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * expect_flag is a raw string; the bean does not interpret its values, so callers compare
     * against whatever codes the service sends.
     */
    public String getExpect_flag() {
        return expect_flag;
    }

    public void setExpect_flag(String expect_flag) {
        this.expect_flag = expect_flag;
    }

    /**
     * source is passed through untouched; this bean neither validates nor defaults it.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPersonal_account_id() {
        return personal_account_id;
    }

    public void setPersonal_account_id(String personal_account_id) {
        this.personal_account_id = personal_account_id;
    }

}
