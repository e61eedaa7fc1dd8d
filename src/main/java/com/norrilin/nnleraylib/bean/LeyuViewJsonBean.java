/*
 * A LitePal row that holds one raw JSON text under a model and a key; each field maps to a column,
 * so renaming a field changes the table.
 */
package com.norrilin.nnleraylib.bean;

/**
 * One JSON document kept by CacheManager: model names the kind of data, key tells rows of one
 * kind apart.
 */
public class LeyuViewJsonBean extends LrLitePalSupport {
    private String model;
    private String key;
    /**
     * Kept as raw text; the reader parses it.
     */
    private String json;
    private long updateTime;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
