/*
 * Checks email and mobile-number text against fixed regular expressions; null always gives false.
 */
package com.melnevel.globalapp.common;

import java.util.regex.Pattern;

/**
 * 邮箱、手机号格式校验
 */
public class ValidateHelper {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Eleven digits starting with 1 and then 3 to 9, with no spaces or prefix.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
