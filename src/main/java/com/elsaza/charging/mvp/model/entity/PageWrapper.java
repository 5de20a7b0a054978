/*
 * Holds one page of a listed reply: an error code, a message, the page number and page size, and
 * the items of type T on that page.
 */
package com.elsaza.charging.mvp.model.entity;

import java.util.List;

public class PageWrapper<T> {
    private int err;
    private String msg;
    private int pageSize;
    private int page;
    /**
     * Generic despite its name: getInvoices returns the element type T the wrapper was declared
     * with, and it returns null until setInvoices is called.
     */
    private List<T> invoices;

    public int getErr(){
        return  this.err;
    }

    public List<T> getInvoices(){
        return this.invoices;
    }

    public String getMsg(){
        return this.msg;
    }

    public int getPage(){
        return this.page;
    }

    public int getPageSize(){
        return this.pageSize;
    }

    public void setErr(int err){
        this.err = err;
    }
    public void setInvoices(List<T> invoices){
        this.invoices = invoices;
    }
    public void setMsg(String msg){
        this.msg = msg;
    }
    public void setPage(int page){
        this.page = page;
    }
    public void setPageSize(int pageSize){
        this.pageSize = pageSize;
    }

}
