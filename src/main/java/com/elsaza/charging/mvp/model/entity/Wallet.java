/*
 * Holds a wallet reply: a list of BankCards, a double balance, a coupon count, a currency string,
 * and an error code and message kept as strings.
 */
package com.elsaza.charging.mvp.model.entity;

import java.util.ArrayList;

/**
 * 钱包实体
 */
public class Wallet {
    /**
     * Null until setCards is called; getCards returns this same list, so a caller's changes to it
     * show up in this Wallet.
     */
    private ArrayList<BankCards> cards;
    /**
     * Holds a bare number, with the currency it is in stored separately in currency.
     */
    private double balance; //钱包余额
    private int couponCount; //优惠劵数量
    private String currency; //货币
    private String err;
    private String msg;

    public double getBalance() {
        return balance;
    }

    public ArrayList<BankCards> getCards() {
        return cards;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCards(ArrayList<BankCards> cards) {
        this.cards = cards;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
