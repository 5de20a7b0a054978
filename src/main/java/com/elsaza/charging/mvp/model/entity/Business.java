/*
 * Models a business location as a map cluster item that sorts by distance and can be parceled,
 * with numeric counts, price and coordinates. The two state helpers turn the total and remaining
 * counts into a drawable id and a display string, with one branch when isSlot is true and another
 * when it is false. writeToParcel and the protected Parcel constructor must keep the same field
 * order. equals and hashCode cover the same subset of fields: icon, pic, unit_time and currency
 * take no part in either.
 */
package com.elsaza.charging.mvp.model.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.elsaza.charging.R;

import util.AppUtils;

public class Business implements ClusterItem, Comparable<Business>, Parcelable {

  public static final Parcelable.Creator<Business> CREATOR
          = new Parcelable.Creator<Business>() {
    public Business createFromParcel(Parcel in) {
      return new Business(in);
    }

    public Business[] newArray(int size) {
      return new Business[size];
    }
  };

  private String id;
  private String name;
  private String address;
  private String info;
  private float price;
  /**
   * item_all is the total count and item_left the remaining count; getAll and getLeft return these
   * same values under shorter names.
   */
  private int item_all;
  private int item_left;
  private String unit;
  private double lat;
  private double lng;
  private double distance;
  private String add_time;
  private boolean isNearest;
  private String icon;
  private String pic;
  private String open_time;
  private int unit_time;
  private String close_time;
  private String currency;

  /**
   * Leaves every field at its default (null, 0 or false) for code that fills the object through
   * setters.
   */
  public Business() {
  }

  /**
   * Sets only identity, text and coordinates; counts, price, distance and the other fields keep
   * their defaults.
   */
  public Business(String id, String name, String address, double lat, double lng) {
    this.id = id;
    this.name = name;
    this.address = address;
    this.lat = lat;
    this.lng = lng;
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

  public float getPrice() {
    return price;
  }

  public int getItem_all() {
    return item_all;
  }

  public int getItem_left() {
    return item_left;
  }

  public String getUnit() {
    return unit;
  }

  public double getLat() {
    return lat;
  }

  public double getLng() {
    return lng;
  }

  /**
   * Same value as getItem_all; getStateIcon and getUsedBattery read the counts only through getAll
   * and getLeft.
   */
  public int getAll() {
    return item_all;
  }

  public int getLeft() {
    return item_left;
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

  public String getIcon() {
    return icon;
  }

  public String getPic() {
    return pic;
  }

  public String getOpen_time() {
    return open_time;
  }

  public int getUnit_time() {
    return unit_time;
  }

  public String getClose_time() {
    return close_time;
  }

  public String getCurrency() {
    return currency;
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

  public void setPrice(float price) {
    this.price = price;
  }

  public void setItem_all(int item_all) {
    this.item_all = item_all;
  }

  public void setItem_left(int item_left) {
    this.item_left = item_left;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setLat(double lat) {
    this.lat = lat;
  }

  public void setLng(double lng) {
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

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setPic(String pic) {
    this.pic = pic;
  }

  public void setOpen_time(String open_time) {
    this.open_time = open_time;
  }

  public void setUnit_time(int unit_time) {
    this.unit_time = unit_time;
  }

  public void setClose_time(String close_time) {
    this.close_time = close_time;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  @Override
  public LatLng getPosition() {
    // lat and lng are already doubles, so no parsing happens here.
    return new LatLng(lat, lng);
  }

  @Override
  public String getTitle() {
    return name;
  }

  @Override
  public String getSnippet() {
    return address;
  }

  /**
   * With isSlot true, equal counts pick empty when both are 0 and full otherwise, and unequal
   * counts pick has; all 6, left 6 gives full, and all 6, left 2 gives has. With isSlot false,
   * left 0 gives empty, and otherwise equal counts give full and unequal counts give has; all 6,
   * left 3 gives has.
   */
  public int getStateIcon(boolean isSlot) {
    if (isSlot) {
      return getLeft() == getAll() ? getAll() == 0 ? R.drawable.battery_state_empty :
              R.drawable.battery_state_full
              : R.drawable.battery_state_has;
    } else {
      return getLeft() != 0 ? getAll() == getLeft() ? R.drawable.battery_state_full :
              R.drawable.battery_state_has : R.drawable.battery_state_empty;
    }
  }

  public String getUsedBattery(Context context, boolean isSlot) {
    if (isSlot) {
      // Shows the difference between the counts, so all 8 and left 3 format the string resource
      // with 5; equal counts return the literal text "Unavailable" instead of a resource.
      return getLeft() != getAll() ? String.format(AppUtils.getString(context, R.string.simple_slot_battery)
              , getAll() - getLeft()) : "Unavailable";
    } else {

      // Formats item_left directly, so left 3 gives 3; a left of 0 returns "Unavailable".
      return getLeft() != 0 ? String.format(AppUtils.getString(context, R.string.simple_has_battery)
              , item_left) : "Unavailable";
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The order must match Business(Parcel).
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.address);
    dest.writeString(this.info);
    dest.writeFloat(this.price);
    dest.writeInt(this.item_all);
    dest.writeInt(this.item_left);
    dest.writeString(this.unit);
    dest.writeDouble(this.lat);
    dest.writeDouble(this.lng);
    dest.writeDouble(this.distance);
    dest.writeString(this.add_time);
    // The boolean goes out as a single byte, 1 or 0, and the reader treats any non-zero byte as
    // true.
    dest.writeByte(this.isNearest ? (byte) 1 : (byte) 0);
    dest.writeString(this.icon);
    dest.writeString(this.pic);
    dest.writeString(this.open_time);
    // close_time is written before unit_time, which differs from the field declaration order; the
    // reader follows the same order.
    dest.writeString(this.close_time);
    dest.writeInt(this.unit_time);
    dest.writeString(this.currency);
  }

  @Override
  public int compareTo(Business another) {
    // Sorts ascending by distance, so 0.8 comes before 1.2, without looking at any other field.
    return Double.compare(distance, another.distance);
  }

  /**
   * Each read mirrors one write in writeToParcel; reading a float where an int was written, for
   * example, would corrupt every field after it.
   */
  protected Business(Parcel in) {
    this.id = in.readString();
    this.name = in.readString();
    this.address = in.readString();
    this.info = in.readString();
    this.price = in.readFloat();
    this.item_all = in.readInt();
    this.item_left = in.readInt();
    this.unit = in.readString();
    this.lat = in.readDouble();
    this.lng = in.readDouble();
    this.distance = in.readDouble();
    this.add_time = in.readString();
    this.isNearest = in.readByte() != 0;
    this.icon = in.readString();
    this.pic = in.readString();
    this.open_time = in.readString();
    this.close_time = in.readString();
    this.unit_time = in.readInt();
    this.currency = in.readString();
  }

  @Override
  public String toString() {
    // Builds a text dump of all fields except currency, with unit_time shown between quotes.
    return "Business{" +
            "id='" + id + '\'' +
            ", name='" + name + '\'' +
            ", address='" + address + '\'' +
            ", info='" + info + '\'' +
            ", price=" + price +
            ", item_all=" + item_all +
            ", item_left=" + item_left +
            ", unit='" + unit + '\'' +
            ", lat=" + lat +
            ", lng=" + lng +
            ", distance=" + distance +
            ", add_time='" + add_time + '\'' +
            ", isNearest=" + isNearest +
            ", icon='" + icon + '\'' +
            ", pic='" + pic + '\'' +
            ", open_time='" + open_time + '\'' +
            ", unit_time='" + unit_time + '\'' +
            ", close_time='" + close_time + '\'' +
            '}';
  }

  /**
   * Compares fields in turn and returns false at the first difference; icon, pic, unit_time and
   * currency are skipped, so two objects that differ only in those fields are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Business)) {
      return false;
    }

    Business business = (Business) o;

    // Float.compare and Double.compare treat NaN as equal to NaN and 0.0 as different from -0.0,
    // unlike ==.
    if (Float.compare(business.price, price) != 0) {
      return false;
    }
    if (item_all != business.item_all) {
      return false;
    }
    if (item_left != business.item_left) {
      return false;
    }
    if (Double.compare(business.lat, lat) != 0) {
      return false;
    }
    if (Double.compare(business.lng, lng) != 0) {
      return false;
    }
    if (Double.compare(business.distance, distance) != 0) {
      return false;
    }
    if (isNearest != business.isNearest) {
      return false;
    }
    // In this null-safe pattern, two null values count as equal, while null against any text
    // counts as different.
    if (id != null ? !id.equals(business.id) : business.id != null) {
      return false;
    }
    if (name != null ? !name.equals(business.name) : business.name != null) {
      return false;
    }
    if (address != null ? !address.equals(business.address) : business.address != null) {
      return false;
    }
    if (info != null ? !info.equals(business.info) : business.info != null) {
      return false;
    }
    if (unit != null ? !unit.equals(business.unit) : business.unit != null) {
      return false;
    }
    if (add_time != null ? !add_time.equals(business.add_time) : business.add_time != null) {
      return false;
    }
    if (open_time != null ? !open_time.equals(business.open_time) : business.open_time != null) {
      return false;
    }
    return close_time != null ? close_time.equals(business.close_time) : business.close_time == null;

  }




  @Override
  public int hashCode() {
    int result;
    long temp;
    result = id != null ? id.hashCode() : 0;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (address != null ? address.hashCode() : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    // Both 0.0f and -0.0f contribute 0, because != treats them as equal; any other price
    // contributes its float bits.
    result = 31 * result + (price != +0.0f ? Float.floatToIntBits(price) : 0);
    result = 31 * result + item_all;
    result = 31 * result + item_left;
    result = 31 * result + (unit != null ? unit.hashCode() : 0);
    temp = Double.doubleToLongBits(lat);
    // Each double is folded by XORing its high and low 32 bits; for 1.0, the bits
    // 0x3FF0000000000000 fold to 0x3FF00000, which is 1072693248.
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(lng);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(distance);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + (add_time != null ? add_time.hashCode() : 0);
    result = 31 * result + (isNearest ? 1 : 0);
    result = 31 * result + (open_time != null ? open_time.hashCode() : 0);
    result = 31 * result + (close_time != null ? close_time.hashCode() : 0);
    return result;
  }
}
