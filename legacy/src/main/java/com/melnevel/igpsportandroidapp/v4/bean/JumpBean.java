/*
 * Wraps the name of a target fragment as a String, fixed at construction and read through one
 * getter.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 即将跳转到的页面
 */
public class JumpBean {
    private String jumpFragmentName;

    public JumpBean(String jumpFragmentName) {
        this.jumpFragmentName = jumpFragmentName;
    }

    public String getJumpFragmentName() {
        return jumpFragmentName;
    }
}
