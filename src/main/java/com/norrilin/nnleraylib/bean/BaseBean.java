/*
 * A generic envelope with plain accessors for code, msg, status, action and data. isSuccess tests
 * code alone, and toJson rebuilds the envelope as text.
 */
package com.norrilin.nnleraylib.bean;

import com.google.gson.JsonObject;
import com.norrilin.nnleraylib.net.RequestService;

/**
 * Response envelope {"code":200,"msg":"","data":...}; RequestService fills it and hands it to
 * ObjectCallBack.onWin. Push messages also come in it, with an action.
 */
public class BaseBean<T> extends LyBaseBean<T> {
    private int code;
    private String msg;
    private int status;
    private String action;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** The envelope for an H5 page; written with Gson, since data may be a Gson JsonElement that fastjson can't write. */
    @Override
    public String toJson(Class<T> tClass) {
        // Only code, msg and data are written; status and action stay out.
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        // toJsonTree passes a JsonElement through as it is and converts any other object by its
        // fields.
        o.add("data", RequestService.GSON.toJsonTree(data));
        return o.toString();
    }

    public boolean isSuccess() {
        // An unset code stays 0, so it counts as failure like any value other than 200.
        return code == 200;
    }
}
