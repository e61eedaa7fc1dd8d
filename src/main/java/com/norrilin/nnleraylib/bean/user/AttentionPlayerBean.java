/*
 * Declares no fields, and its nested DataBean is empty too.
 */
package com.norrilin.nnleraylib.bean.user;

import java.io.Serializable;

/**
 * Followed players.
 */
public class AttentionPlayerBean implements Serializable {
    public static class DataBean implements Serializable {
    }
}
