/*
 * Serializable class with no fields or methods of its own.
 */
package com.norrilin.nnleraylib.bean.yuliao;

import java.io.Serializable;

public class CaiquanBean implements Serializable {
}
