/*
 * A type with no fields or methods, so an instance carries no data of its own.
 */
package com.norrilin.nnleraylib.bean.data;

public class DataLeftTabBean {
}
