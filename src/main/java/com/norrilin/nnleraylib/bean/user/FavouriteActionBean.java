package com.norrilin.nnleraylib.bean.user;

import java.io.Serializable;

/**
 * Answer of a follow/unfollow; the code and msg of the envelope carry the result.
 */
public class FavouriteActionBean implements Serializable {
}
