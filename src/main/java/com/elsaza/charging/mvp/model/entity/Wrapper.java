/*
 * Holds a reply with an error code, a message, a list of T items and one Invoice side by side; the
 * list and the invoice are each null until set.
 */
package com.elsaza.charging.mvp.model.entity;

import java.util.List;

public class Wrapper<T> {
    private int err;
    private String msg;
    /**
     * Always an Invoice, whatever type T the list holds.
     */
    private Invoice invoice;
    private List<T> data;

    public int getErr(){
        return  this.err;
    }

    public List<T> getData(){
        return this.data;
    }

    public Invoice getInvoice(){
        return this.invoice;
    }

    public String getMsg(){
        return this.msg;
    }

    public void setErr(int err){
        this.err = err;
    }
    public void setData(List<T> data){
        this.data = data;
    }
    public void setInvoice(Invoice invoice){
        this.invoice = invoice;
    }
    public void setMsg(String msg){
        this.msg = msg;
    }

}
