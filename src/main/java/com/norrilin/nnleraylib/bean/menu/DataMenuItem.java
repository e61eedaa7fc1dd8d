/*
 * Neither this class nor its nested DataBean declares any fields, so instances carry no data.
 */
package com.norrilin.nnleraylib.bean.menu;

import java.io.Serializable;

public class DataMenuItem implements Serializable {
    public static class DataBean implements Serializable {
    }
}
