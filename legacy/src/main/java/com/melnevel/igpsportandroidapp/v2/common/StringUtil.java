/*
 * String checks and avatar URL building.
 */
package com.melnevel.igpsportandroidapp.v2.common;

/**
 * 字符串工具类
 */

public class StringUtil {
    public static boolean isNullOrEmpty(String str) {
        return null == str || str.trim().isEmpty();
    }

    public static String spliceAvatarUrl(String baseUrl, String avatar) {
        String url = "";
        StringBuilder sb = new StringBuilder();

        // Null gives "". A "~" prefix is joined to baseUrl with every "~" removed, so "~/a.png"
        // becomes baseUrl + "/a.png". A "/" prefix is appended as is, and anything else is
        // returned unchanged.
        if (avatar == null) return url;
        else if (avatar.startsWith("~")) url = sb.append(baseUrl).append(avatar.replace("~", "")).toString();
        else if (avatar.startsWith("/")) url = sb.append(baseUrl).append(avatar).toString();
        else url = avatar;

        return url;
    }
}
