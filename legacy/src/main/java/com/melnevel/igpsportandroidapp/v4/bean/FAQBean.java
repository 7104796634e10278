package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * One help entry (the program's FAQBean under this version's name).
 */
public class FAQBean extends com.melnevel.globalapp.bean.v3.FAQBean {
}
