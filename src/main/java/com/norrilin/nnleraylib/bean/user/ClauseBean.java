package com.norrilin.nnleraylib.bean.user;

import java.io.Serializable;

/**
 * Answer of the clause address request.
 */
public class ClauseBean implements Serializable {
}
