/*
 * Uses reflection to copy a parameter object's own declared fields into xUtils request parameters,
 * one parameter per field, and returns the same params instance it was given. Fields of
 * superclasses are not read.
 */
package com.live.http;

import org.xutils.http.RequestParams;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Fills request parameters from a parameter object: each field that holds a value is sent under
 * the field's name.
 */
public class ParameterCreator {

    public static RequestParams fill(RequestParams params, Object param) {
        if (params == null || param == null) {
            return params;
        }
        for (Field field : param.getClass().getDeclaredFields()) {
            // Static fields and synthetic fields, such as the reference an inner class keeps to
            // its outer instance, are not request data.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(param);
                // Only null values are left out, so primitive fields are always sent; an unset int
                // goes as 0.
                if (value != null) {
                    params.addParameter(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return params;
    }
}
