/*
 * Holds an integer err code and a vendor_sn string; unlike BaseResponse, err here is an int and
 * defaults to 0.
 */
package com.elsaza.charging.mvp.model.entity;

public class ChargeUpCode {

  private int err;
  private String vendor_sn;

  public int getErr() {
    return err;
  }

  public String getVendor_sn() {
    return vendor_sn;
  }

  public void setErr(int err) {
    this.err = err;
  }

  public void setVendor_sn(String vendor_sn) {
    this.vendor_sn = vendor_sn;
  }
}
