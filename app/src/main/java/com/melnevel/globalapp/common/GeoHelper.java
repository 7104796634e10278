/*
 * Declares the class GeoHelper, which has no fields or methods.
 */
package com.melnevel.globalapp.common;

public class GeoHelper {
}
