package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * A rider the user follows (the program's AttentionBean under this version's name).
 */
public class AttentionBean extends com.melnevel.globalapp.bean.api.v2.AttentionBean {
}
