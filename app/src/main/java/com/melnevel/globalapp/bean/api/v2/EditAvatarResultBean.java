/*
 * Update response holding an int error code and the avatar string after the update, both readable
 * through getters only.
 */
package com.melnevel.globalapp.bean.api.v2;

public class EditAvatarResultBean {

    private int errcode;
    /**
     * 头像更新之后的结果
     */
    private String avatars;

    public int getErrcode() {
        return errcode;
    }

    public String getAvatars() {
        return avatars;
    }
}
