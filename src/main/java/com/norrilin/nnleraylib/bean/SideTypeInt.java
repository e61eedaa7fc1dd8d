/*
 * A member-less annotation, kept only in source, for fields, parameters and methods.
 */
package com.norrilin.nnleraylib.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface SideTypeInt {

}
