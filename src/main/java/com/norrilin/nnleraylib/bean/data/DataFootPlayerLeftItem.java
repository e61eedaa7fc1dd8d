/*
 * Declares four nested static types, one inside another, and each of them is empty.
 */
package com.norrilin.nnleraylib.bean.data;

public class DataFootPlayerLeftItem {
    public static class DataBean {
        public static class ListDataBean {
            public static class ListBean {
                public static class GroupDataBean {
                }
            }
        }
    }
}
