/*
 * Fixed public contact details for display: website, social accounts, support group number,
 * after-sales phone and support mail. All are kept as plain strings.
 */
package com.melnevel.globalapp.constants;

public class Constants {
    //官方网站
    public static final String OFFICIAL_WEBSITE = "www.sportsbrand.example";
    //官方微信公众号
    public static final String WECHAT_OFFICIAL_ACCOUNTS = "SportsBrand";
    //官方微博
    public static final String OFFICIAL_WEIBO = "SportsBrand";
    //官方QQ群
    public static final String OFFICIAL_QQ_GROUP = "100000000";
    //售后电话
    public static final String AFTER_SALES_PHONE = "000-0000 0000";
    //公司邮箱
    public static final String COMPANY_MAIL = "support@sportsbrand.example";
}
