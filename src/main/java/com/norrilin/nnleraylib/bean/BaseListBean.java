/*
 * A list-shaped envelope. json2List parses raw text into a fresh instance and leaves the one it is
 * called on untouched.
 */
package com.norrilin.nnleraylib.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope whose data is a list; RequestService hands it to ListCallBack.onWin.
 */
public class BaseListBean<T> implements Serializable {
    private int code;
    private String msg;
    private List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    /**
     * Parses a whole envelope whose data is a list of tClass.
     */
    @SuppressWarnings("unchecked")
    public BaseListBean<T> json2List(String json, Class<T> tClass) {
        BaseListBean<T> result = new BaseListBean<>();
        // Malformed text, or text that is not a JSON object, throws here; nothing in this method
        // catches it.
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        // A missing or null code keeps 0, and a missing or null msg keeps null.
        if (object.has("code") && !object.get("code").isJsonNull())
            result.setCode(object.get("code").getAsInt());
        if (object.has("msg") && !object.get("msg").isJsonNull())
            result.setMsg(object.get("msg").getAsString());
        JsonElement data = object.get("data");
        // Data that is missing, null or not an array leaves the list null, not empty.
        if (data != null && data.isJsonArray())
            result.setData((List<T>) com.norrilin.nnleraylib.net.RequestService.GSON.fromJson(data, TypeToken.getParameterized(List.class, tClass).getType()));
        return result;
    }
}
