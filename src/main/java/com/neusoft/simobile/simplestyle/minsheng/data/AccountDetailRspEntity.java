/*
 * Holds one statement row as plain strings, set and read through getters and setters. Amounts,
 * balance and dates stay as text, so any sum or date ordering has to parse them first. Being
 * Serializable, rows can be put into an Intent or Bundle.
 */
package com.neusoft.simobile.simplestyle.minsheng.data;

import java.io.Serializable;

/**
 * One housing-fund account statement row.
 */
public class AccountDetailRspEntity implements Serializable {

    /**
     * Kept at 1. Changing the fields without changing it can break reading rows that were
     * serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    private String balance;
    private String book_date;
    private String credit_amount;
    /**
     * credit_date is kept apart from book_date, and both are stored exactly as received.
     */
    private String credit_date;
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

    public String getCredit_amount() {
        return credit_amount;
    }

    public void setCredit_amount(String credit_amount) {
        this.credit_amount = credit_amount;
    }

    public String getCredit_date() {
        return credit_date;
    }

    public void setCredit_date(String credit_date) {
        this.credit_date = credit_date;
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
