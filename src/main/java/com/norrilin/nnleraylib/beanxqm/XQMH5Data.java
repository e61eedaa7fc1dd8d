/*
 * Pairs a url with an untyped data payload; both are plain get and set with no checks, so either
 * may be null.
 */
package com.norrilin.nnleraylib.beanxqm;

public class XQMH5Data {
    private String url;
    private Object data;
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public Object getData() {
        return data;
    }
    public void setData(Object data) {
        this.data = data;
    }
}
