/*
 * Request body carrying one page number, set once and never read back here.
 */
package com.elsaza.charging.mvp.model.entity;

/**
 * 分页请求: the page to fetch, starting at 1.
 */
public class PageReq {

    private int page;

    public PageReq(int page) {
        this.page = page;
    }
}
