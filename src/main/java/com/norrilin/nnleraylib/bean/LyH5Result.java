/*
 * An immutable pair of key and result: both are set once in the constructor, and there are no
 * setters.
 */
package com.norrilin.nnleraylib.bean;

/**
 * The answer handed back to an H5 page (yuliao.returnH5Results) for its request key.
 */
public class LyH5Result {
    private String key;
    private String result;

    public LyH5Result(String key, String result) {
        this.key = key;
        this.result = result;
    }

    public String getKey() {
        return key;
    }

    public String getResult() {
        return result;
    }
}
