/*
 * Wraps a payload of type T with an err code and msg; isSuccess and isUnAuth compare err to fixed
 * strings and throw NullPointerException when err is null.
 */
package com.elsaza.charging.mvp.model.entity;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {



  private String err;
  private String msg;
  private T data;

  public T getData() {
    return data;
  }

  public String getErr() {
    return err;
  }

  public String getMsg() {
    return msg;
  }

  public boolean isUnAuth() {
    return err.equals("3003");
  }

  public boolean isSuccess() {
    return err.equals("0");
  }


}
