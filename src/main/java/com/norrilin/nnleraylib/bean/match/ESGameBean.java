/*
 * Pairs an int category code with a display name; nothing ties the two together or checks either
 * value.
 */
package com.norrilin.nnleraylib.bean.match;

public class ESGameBean {
    private int category;
    private String categoryName;
    public int getCategory() {
        return category;
    }
    public void setCategory(int category) {
        this.category = category;
    }
    public String getCategoryName() {
        return categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
