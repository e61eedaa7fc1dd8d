/*
 * Holds int codes for the two red packet kinds and an annotation for parameters that take one.
 */
package com.live.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class RedBagType {
    public static final int NORMAL = 1;
    public static final int LUCKY = 2;

    /**
     * It is kept only in source and lists no values, so it marks a parameter without limiting what
     * is passed.
     */
    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    public @interface RedBagTypeInt {

    }
}
