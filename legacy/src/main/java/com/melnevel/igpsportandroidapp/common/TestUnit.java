/*
 * Holds one empty method, Test1, and no state.
 */
package com.melnevel.igpsportandroidapp.common;

public class TestUnit {
    public void Test1(){
    }
}
