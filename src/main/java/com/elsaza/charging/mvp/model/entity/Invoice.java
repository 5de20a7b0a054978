/*
 * Carries one charging order's invoice (times, prices, status, and operator, user, station and gun
 * identifiers) between Android components as a Parcelable. The no-argument constructor marks a new
 * invoice EMPTY. getUseState maps status to a localized label, and getUsedTime formats the span
 * between start_time and back_time. writeToParcel and the Parcel constructor handle the same
 * nineteen fields in the same order and types, and CREATOR uses that constructor to rebuild
 * invoices.
 */
package com.elsaza.charging.mvp.model.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.elsaza.charging.R;

import app.util.TimeUtils;

import util.AppUtils;

public class Invoice implements Parcelable {

    /**
     * Status of an invoice with no data yet, set by the no-argument constructor; getUseState shows
     * it with the failed label, as it does every status other than -1, 0 and 1.
     */
    public static final int EMPTY = -2;
    /**
     * 充电失败，需要支付
     */
    public static final int PAYMENT = -1;
    /**
     * 未完成订单
     */
    public static final int USED= 0;
    /**
     * 已完成订单
     */
    public static final int COMPLETED = 1;
    private int id;                 // 发票ID
    private String order_id;        // 订单ID
    private long start_time;        // 开始时间
    private long back_time;         // 结束时间
    private float cost;             // 订单总价
    private String unit;            // 充电类型
    private float real_cost;        // 实际消费
    private float price;            // 单位价格
    private float refund;           // 退款
    private int status;             // 发票状态: "-2": 充电失败, "-1": 欠费, 0: 使用中, 1: 已完成订单
    /**
     * Written to and read from the Parcel and set by setUsedTime, but getUsedTime does not read
     * it; that method works from the two timestamps instead.
     */
    private long usedTime;          // 耗时
    private String iid;             // 运营商ID
    private String uid;             // 用户ID
    private String mid;             // 电站ID
    private String item_id;         // 充电枪ID
    private long pay_time;          // 支付时间
    private String coupon_id;       // 折扣ID
    private float coupon_cost;      // 折扣金额
    private int unit_time;

    public Invoice() {
        // Without this, the int default 0 would equal USED, and a blank invoice would look like
        // one in use.
        status = EMPTY;
    }

    public long getBack_time() {
        return back_time;
    }

    public float getCost() {
        return cost;
    }

    public float getCoupon_cost() {
        return coupon_cost;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public int getId() {
        return id;
    }

    public String getIid() {
        return iid;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getMid() {
        return mid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public long getPay_time() {
        return pay_time;
    }

    public float getPrice() {
        return price;
    }

    public float getReal_cost() {
        return real_cost;
    }

    public float getRefund() {
        return refund;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public String getUnit() {
        return unit;
    }

    public int getUnit_time() {
        return unit_time;
    }
    
    /**
     * Starts from the failed label and replaces it only for USED, COMPLETED and PAYMENT, so EMPTY
     * and any unknown status keep it. For example, status 1 gives order_state_completed, while
     * status -2 stays order_state_failed.
     */
    public String getUseState(Context mContext) {
        String state = AppUtils.getString(mContext, R.string.order_state_failed);
        if(status == Invoice.USED) {
            state = AppUtils.getString(mContext, R.string.order_state_using);
        }else if(status == Invoice.COMPLETED){
            state = AppUtils.getString(mContext, R.string.order_state_completed);
        }else if(status == Invoice.PAYMENT){
            state = AppUtils.getString(mContext, R.string.order_state_payment);
        }
        return state;
    }

    public String getUsedTime() {
        // Passes back_time first and start_time second, and does not use the usedTime field; the
        // units and text format are decided by TimeUtils.formatTimeDifference.
        return TimeUtils.formatTimeDifference(getBack_time(),getStart_time());
    }

    public void setBack_time(long back_time) {
        this.back_time = back_time;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setCoupon_cost(float coupon_cost) {
        this.coupon_cost = coupon_cost;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setReal_cost(float real_cost) {
        this.real_cost = real_cost;
    }

    public void setRefund(float refund) {
        this.refund = refund;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnit_time(int unit_time) {
        this.unit_time = unit_time;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    /**
     * Lists all nineteen fields, including usedTime and the user and station identifiers.
     */
    @Override
    public String toString() {
        return "Invoice{" +
                "id=" + id +
                ", order_id='" + order_id + '\'' +
                ", start_time=" + start_time +
                ", back_time=" + back_time +
                ", cost=" + cost +
                ", unit='" + unit + '\'' +
                ", real_cost=" + real_cost +
                ", price=" + price +
                ", refund=" + refund +
                ", status=" + status +
                ", usedTime=" + usedTime +
                ", iid='" + iid + '\'' +
                ", uid='" + uid + '\'' +
                ", mid='" + mid + '\'' +
                ", item_id='" + item_id + '\'' +
                ", pay_time=" + pay_time +
                ", coupon_id='" + coupon_id + '\'' +
                ", coupon_cost=" + coupon_cost +
                ", unit_time=" + unit_time +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout: each write pairs with the read at the same
        // position in Invoice(Parcel), so a new field must be added at the same place in both.
        dest.writeInt(this.id);
        dest.writeString(this.order_id);
        dest.writeLong(this.start_time);
        dest.writeLong(this.back_time);
        dest.writeFloat(this.cost);
        dest.writeString(this.unit);
        dest.writeFloat(this.real_cost);
        dest.writeFloat(this.price);
        dest.writeFloat(this.refund);
        dest.writeInt(this.status);
        dest.writeLong(this.usedTime);
        dest.writeString(this.iid);
        dest.writeString(this.uid);
        dest.writeString(this.mid);
        dest.writeString(this.item_id);
        dest.writeLong(this.pay_time);
        dest.writeString(this.coupon_id);
        dest.writeFloat(this.coupon_cost);
        dest.writeInt(this.unit_time);
    }

    /**
     * A Parcel carries no field names, so reading in any other order than writeToParcel used would
     * shift values into the wrong fields or misread their types.
     */
    protected Invoice(Parcel in) {
        this.id = in.readInt();
        // writeString accepts null and readString returns it, so null strings such as an unset
        // order_id come back as null.
        this.order_id = in.readString();
        this.start_time = in.readLong();
        this.back_time = in.readLong();
        this.cost = in.readFloat();
        this.unit = in.readString();
        this.real_cost = in.readFloat();
        this.price = in.readFloat();
        this.refund = in.readFloat();
        this.status = in.readInt();
        this.usedTime = in.readLong();
        this.iid = in.readString();
        this.uid = in.readString();
        this.mid = in.readString();
        this.item_id = in.readString();
        this.pay_time = in.readLong();
        this.coupon_id = in.readString();
        this.coupon_cost = in.readFloat();
        this.unit_time = in.readInt();
    }

    /**
     * Android looks up this static field by name when unparceling an Invoice; createFromParcel
     * hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<Invoice> CREATOR = new Parcelable.Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new Invoice[size];
        }
    };
}
