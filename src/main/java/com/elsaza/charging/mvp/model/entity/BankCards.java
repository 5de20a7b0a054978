/*
 * Holds a bank card record as thirteen String fields, each with a plain getter and setter and no
 * checks or derived values. Numeric-looking values such as exp_month, exp_year and add_time, and
 * the defaulted flag, are kept as text. Callers must parse or compare them themselves, and any
 * field can be null.
 */
package com.elsaza.charging.mvp.model.entity;

public class BankCards {

  private String id;
  private String uid;
  private String last4;
  private String brand;
  private String country;
  private String funding;
  private String state;
  /**
   * Kept as a String rather than a boolean, so a check against it depends on the exact text
   * stored.
   */
  private String defaulted;
  private String add_time;
  private String card_no;
  private String client_ip;
  /**
   * Month and year stay in separate text fields; nothing here joins or checks them, so an expiry
   * test needs both parsed.
   */
  private String exp_month;
  private String exp_year;

  public String getId() {
    return id;
  }

  public String getUid() {
    return uid;
  }

  public String getLast4() {
    return last4;
  }

  public String getBrand() {
    return brand;
  }

  public String getCountry() {
    return country;
  }

  public String getFunding() {
    return funding;
  }

  public String getState() {
    return state;
  }

  public String getDefaulted() {
    return defaulted;
  }

  public String getAdd_time() {
    return add_time;
  }

  public String getCard_no() {
    return card_no;
  }

  public String getClient_ip() {
    return client_ip;
  }

  public String getExp_month() {
    return exp_month;
  }

  public String getExp_year() {
    return exp_year;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setLast4(String last4) {
    this.last4 = last4;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setFunding(String funding) {
    this.funding = funding;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setDefaulted(String defaulted) {
    this.defaulted = defaulted;
  }

  public void setAdd_time(String add_time) {
    this.add_time = add_time;
  }

  public void setCard_no(String card_no) {
    this.card_no = card_no;
  }

  public void setClient_ip(String client_ip) {
    this.client_ip = client_ip;
  }

  public void setExp_month(String exp_month) {
    this.exp_month = exp_month;
  }

  public void setExp_year(String exp_year) {
    this.exp_year = exp_year;
  }
}
