/*
 * Declares an empty public class with no fields or methods.
 */
package com.melnevel.globalapp;

public class DataBindingInfo {
}
