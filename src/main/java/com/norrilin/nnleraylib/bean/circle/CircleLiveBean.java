/*
 * Has no fields or methods; only its type and its Serializable marker exist.
 */
package com.norrilin.nnleraylib.bean.circle;

import java.io.Serializable;

public class CircleLiveBean implements Serializable {
}
