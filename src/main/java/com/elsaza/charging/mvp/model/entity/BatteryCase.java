/*
 * Describes a battery location as a map cluster item that sorts by distance and can travel in an
 * Android Parcel. Coordinates are stored as text and parsed into a LatLng only when getPosition is
 * called. Parceling writes the fields in a fixed order that the protected Parcel constructor reads
 * back in the same order, and CREATOR connects that constructor to the Parcelable machinery.
 */
package com.elsaza.charging.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class BatteryCase implements ClusterItem,Comparable<BatteryCase>, Parcelable {

  /**
   * Android uses this to rebuild instances; createFromParcel delegates to the protected
   * constructor, which must read fields in writeToParcel's order.
   */
  public static final Parcelable.Creator<BatteryCase> CREATOR
          = new Parcelable.Creator<BatteryCase>() {
    public BatteryCase createFromParcel(Parcel in) {
      return new BatteryCase(in);
    }

    public BatteryCase[] newArray(int size) {
      return new BatteryCase[size];
    }
  };

  private String id;
  private String name;
  private String address;
  private String info;
  private String price;
  private String item_all;
  private String item_left;
  /**
   * Held as text, so a value set through setLat or setLng is not checked until getPosition parses
   * it.
   */
  private String lat;
  private String lng;
  /**
   * Not filled by the public constructor; it stays 0.0 until setDistance runs, and compareTo
   * orders by it.
   */
  private double distance;
  private String add_time;
  private boolean isNearest;

  /**
   * Converts the coordinates with String.valueOf, so 51.5 becomes "51.5". id, distance, the counts
   * and isNearest keep their defaults.
   */
  public BatteryCase(String name, String address, double lat, double lng) {
    this.name = name;
    this.address = address;
    this.lat = String.valueOf(lat);
    this.lng = String.valueOf(lng);
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getAddress() {
    return address;
  }

  public String getInfo() {
    return info;
  }

  public String getPrice() {
    return price;
  }

  public String getItem_all() {
    return item_all;
  }

  public String getItem_left() {
    return item_left;
  }

  public String getLat() {
    return lat;
  }

  public String getLng() {
    return lng;
  }

  public double getDistance() {
    return distance;
  }

  public String getAdd_time() {
    return add_time;
  }

  public boolean isNearest() {
    return isNearest;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setItem_all(String item_all) {
    this.item_all = item_all;
  }

  public void setItem_left(String item_left) {
    this.item_left = item_left;
  }

  public void setLat(String lat) {
    this.lat = lat;
  }

  public void setLng(String lng) {
    this.lng = lng;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

  public void setAdd_time(String add_time) {
    this.add_time = add_time;
  }

  public void setNearest(boolean nearest) {
    isNearest = nearest;
  }

  @Override
  public LatLng getPosition() {
    // Double.parseDouble throws NumberFormatException for non-numeric text and
    // NullPointerException for null, so both coordinates must hold parsable numbers before the map
    // asks for a position.
    return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
  }

  @Override
  public String getTitle() {
    return name;
  }

  @Override
  public String getSnippet() {
    return address;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.address);
    dest.writeString(this.info);
    dest.writeString(this.price);
    dest.writeString(this.item_all);
    dest.writeString(this.item_left);
    dest.writeString(this.lat);
    dest.writeString(this.lng);
    dest.writeDouble(this.distance);
    dest.writeString(this.add_time);
    // A boolean is stored as one byte, 1 or 0, and the constructor turns any non-zero byte back
    // into true.
    dest.writeByte(this.isNearest ? (byte) 1 : (byte) 0);
  }

  /**
   * Sorts nearest first; for example, distance 0.8 against 1.2 gives a negative result.
   * Double.compare also gives NaN and -0.0 a fixed place in the order.
   */
  @Override
  public int compareTo(BatteryCase another) {

    return Double.compare(distance, another.distance);
  }

  /**
   * Reads in exactly writeToParcel's order; a read taken out of turn would shift every later field
   * onto the wrong value.
   */
  protected BatteryCase(Parcel in) {
    this.id = in.readString();
    this.name = in.readString();
    this.address = in.readString();
    this.info = in.readString();
    this.price = in.readString();
    this.item_all = in.readString();
    this.item_left = in.readString();
    this.lat = in.readString();
    this.lng = in.readString();
    this.distance = in.readDouble();
    this.add_time = in.readString();
    this.isNearest = in.readByte() != 0;
  }


}
