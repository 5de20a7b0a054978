/*
 * Parses a JSON reply into an error code and message: parseRespCode fills a fresh ExpResp from the
 * err and msg keys, and isSuccess and isUnAuth then classify the parsed code.
 */
package com.elsaza.charging.mvp.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exp响应实体
 *
 */
public class ExpResp {

    private int errCode;
    private String msg;

    /**
     * Malformed JSON is logged and gives errCode -1, so isSuccess() returns false. Missing keys
     * keep their defaults: errCode 0 and msg null.
     */
    public static ExpResp parseRespCode(String json){
        ExpResp expentity = new ExpResp();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.has("err")){
                // Going through toString before parseInt means both a JSON number such as 3003 and
                // the string "3003" give 3003.
                expentity.errCode = Integer.parseInt(jsonObject.get("err").toString());
            }
            if (jsonObject.has("msg")){
                expentity.msg = jsonObject.getString("msg");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            expentity.errCode = -1;
        }
        return expentity;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess(){
        return getErrCode() == 0;
    }

    public boolean isUnAuth(){
        return 3003 == getErrCode();
    }

}
