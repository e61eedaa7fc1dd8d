/*
 * Holds one page request after objectFromData has turned the page's value into it with Gson, which
 * matches url, key and data by field name.
 */
package com.norrilin.nnleraylib.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * A request an H5 page hands to the app (yuliao.getH5Message): the api name (url), the page's key
 * for the answer, and the body.
 */
public class LyH5Data {
    private String url;
    private String key;
    /**
     * Kept as a JsonElement, so a body of any shape passes through unparsed.
     */
    private JsonElement data;

    /**
     * The page's value as evaluateJavascript gives it (a JSON string or object); null when it is no
     * request.
     */
    public static LyH5Data objectFromData(String value) {
        try {
            JsonElement element = new JsonParser().parse(value);
            // evaluateJavascript returns its value JSON-encoded, so an object the page passed as a
            // string arrives as a JSON string; the second parse unwraps it.
            if (element.isJsonPrimitive())
                element = new JsonParser().parse(element.getAsString());
            return element.isJsonObject() ? new Gson().fromJson(element, LyH5Data.class) : null;
        } catch (Exception e) {
            // Null, malformed or non-object input ends in null either here or above, so callers
            // only need a null check.
            return null;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
