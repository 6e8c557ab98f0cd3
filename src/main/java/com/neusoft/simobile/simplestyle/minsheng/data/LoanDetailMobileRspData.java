/*
 * Holds one loan repayment row as plain strings. It has the statement row's shape, but adds
 * contract_number and has no credit_date. Amounts and dates stay as text, and callers parse them
 * when they need numbers.
 */
package com.neusoft.simobile.simplestyle.minsheng.data;

import java.io.Serializable;

/**
 * One housing-fund loan repayment row.
 */
public class LoanDetailMobileRspData implements Serializable {

    /**
     * Kept at 1 for serialized rows passed between screens.
     */
    private static final long serialVersionUID = 1L;

    private String balance;
    private String book_date;
    /**
     * Stored as text exactly as received, with no parsing or check.
     */
    private String contract_number;
    private String credit_amount;
    private String debit_amount;
    private String summary;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBook_date() {
        return book_date;
    }

    public void setBook_date(String book_date) {
        this.book_date = book_date;
    }

    public String getContract_number() {
        return contract_number;
    }

    public void setContract_number(String contract_number) {
        this.contract_number = contract_number;
    }

    public String getCredit_amount() {
        return credit_amount;
    }

    public void setCredit_amount(String credit_amount) {
        this.credit_amount = credit_amount;
    }

    public String getDebit_amount() {
        return debit_amount;
    }

    public void setDebit_amount(String debit_amount) {
        this.debit_amount = debit_amount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
