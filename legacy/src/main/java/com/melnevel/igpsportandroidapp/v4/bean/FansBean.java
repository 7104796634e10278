package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * A rider who follows the user (the program's FansBean under this version's name).
 */
public class FansBean extends com.melnevel.globalapp.bean.api.v2.FansBean {
}
