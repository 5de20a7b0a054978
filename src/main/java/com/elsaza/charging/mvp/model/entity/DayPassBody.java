/*
 * Carries the values for a day-pass request; every field is public and also has a getter and
 * setter. lat and lng are boxed Doubles that stay null until set, while auto_sub defaults to 0.
 */
package com.elsaza.charging.mvp.model.entity;

public class DayPassBody {

  public String psn;
  public Double lat;
  public Double lng;
  public String dp_time;
  public int auto_sub;


  public int getAuto_sub() {
    return auto_sub;
  }

  public String getDp_time() {
    return dp_time;
  }

  public Double getLat() {
    return lat;
  }


  public Double getLng() {
    return lng;
  }


  public String getPsn() {
    return psn;
  }

  public void setAuto_sub(int auto_sub) {
    this.auto_sub = auto_sub;
  }

  public void setDp_time(String dp_time) {
    this.dp_time = dp_time;
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }

  public void setLng(Double lng) {
    this.lng = lng;
  }

  public void setPsn(String psn) {
    this.psn = psn;
  }
}
