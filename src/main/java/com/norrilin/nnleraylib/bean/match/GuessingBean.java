/*
 * Declares a type with no fields or methods of its own.
 */
package com.norrilin.nnleraylib.bean.match;

public class GuessingBean {
}
