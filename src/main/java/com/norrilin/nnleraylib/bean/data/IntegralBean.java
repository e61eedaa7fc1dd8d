/*
 * Declares a Serializable type with an empty Serializable nested TeamBean; neither one carries
 * data.
 */
package com.norrilin.nnleraylib.bean.data;

import java.io.Serializable;

public class IntegralBean implements Serializable {
    public static class TeamBean implements Serializable {
    }
}
