package com.live.utils;

/**
 * Result of a permission or picking step of the live part.
 */
public class ProcessResultUtil {
}
