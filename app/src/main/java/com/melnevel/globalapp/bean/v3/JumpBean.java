/*
 * Immutable holder for a single fragment-name string, set once in the constructor.
 */
package com.melnevel.globalapp.bean.v3;

public class JumpBean {

    private String jumpFragmentName;


    public JumpBean(String jumpFragmentName) {
        this.jumpFragmentName = jumpFragmentName;
    }

    public String getJumpFragmentName() {
        return jumpFragmentName;
    }
}
