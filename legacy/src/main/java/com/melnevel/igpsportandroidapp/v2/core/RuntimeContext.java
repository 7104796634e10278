/*
 * Single-instance enum that holds one private string with no accessors.
 */
package com.melnevel.igpsportandroidapp.v2.core;

public enum  RuntimeContext {
    instance;

    private String others;

}
