/*
 * Declares an empty utility class that has no fields or methods yet.
 */
package com.dalviria.mobile.utils;

public class ColorUtils {

}
