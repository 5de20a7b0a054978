/*
 * Holds one reply with an int error code, a message and a single payload of type T; it only stores
 * and returns values.
 */
package com.elsaza.charging.mvp.model.entity;

public class InfoWrapper<T> {
    private int err;
    private String msg;
    private T info;

    public int getErr(){
        return  this.err;
    }

    public T getInfo(){
        return this.info;
    }

    public String getMsg(){
        return this.msg;
    }

    public void setErr(int err){
        this.err = err;
    }
    public void setInfo(T info){
        this.info = info;
    }
    public void setMsg(String msg){
        this.msg = msg;
    }

}
