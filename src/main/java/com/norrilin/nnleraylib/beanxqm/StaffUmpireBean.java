/*
 * Serializable class with no fields or methods of its own.
 */
package com.norrilin.nnleraylib.beanxqm;

import java.io.Serializable;

public class StaffUmpireBean implements Serializable {
}
