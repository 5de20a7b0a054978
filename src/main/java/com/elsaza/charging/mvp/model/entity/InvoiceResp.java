/*
 * Holds an error code, a message and one Invoice; unlike InfoWrapper the payload is fixed to
 * Invoice, and it stays null until setInvoice is called.
 */
package com.elsaza.charging.mvp.model.entity;

public class InvoiceResp {
    private int err;
    private String msg;
    private Invoice invoice;

    public int getErr(){
        return  this.err;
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
    public void setInvoice(Invoice invoice){
        this.invoice = invoice;
    }
    public void setMsg(String msg){
        this.msg = msg;
    }

}
