/*
 * Models an order with a state, money used, time used and creation time, with USED and COMPLETED
 * as the state values. The constructor stamps createTime with the current wall-clock milliseconds
 * and gives uuid and usedTime fixed starting values, which the setters can replace.
 */
package com.elsaza.charging.mvp.model.entity;

/**
 * 订单实体
 */
public class Order {

    /**
     * 使用中状态
     */
    public static final int USED = 1;
    /**
     * 订单已完成状态
     */
    public static final int COMPLETED = 2;

    private int id;
    private String uuid = "1212121212";
    /**
     * Compared against this class's USED (1) and COMPLETED (2), which differ from Invoice's USED
     * (0) and COMPLETED (1).
     */
    private int orderState;
    private int usedMoney;
    private long usedTime;
    private long createTime;

    public Order(int orderState, int usedMoney) {
        this.orderState = orderState;
        this.usedMoney = usedMoney;
        createTime = System.currentTimeMillis();
        usedTime = 56;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getOrderState() {
        return orderState;
    }

    public int getUsedMoney() {
        return usedMoney;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setUsedMoney(int usedMoney) {
        this.usedMoney = usedMoney;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
