/*
 * Holds string helpers: a null-or-blank check, and turning a relative avatar path into a full URL
 * by putting a base URL in front.
 */
package com.melnevel.globalapp.common;

public class StringUtil {
    public static boolean isNullOrEmpty(String val)
    {
        if(val==null ) return true;
        if(val.trim().isEmpty()) return  true;
        return false;
    }

    public static String spliceAvatarUrl(String baseUrl,String avatarUrl)
    {
        StringBuilder stringBuilder = new StringBuilder();
        if(avatarUrl!=null)
        {
            if(avatarUrl.startsWith("~"))
            {
                // This removes every "~", not just the leading one; "~/img/a.png" with base "B"
                // becomes "B/img/a.png".
                String url = avatarUrl.replace("~","");
                avatarUrl=stringBuilder.append(baseUrl).append(url).toString();
            }
            else if(avatarUrl.startsWith("/"))
            {
                avatarUrl=stringBuilder.append(baseUrl).append(avatarUrl).toString();
            }
        }
        else
            avatarUrl="";
        // Other values, such as full URLs, are returned unchanged; null becomes "".
        return avatarUrl;
    }
}
