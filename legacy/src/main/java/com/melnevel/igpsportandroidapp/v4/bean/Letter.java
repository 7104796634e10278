package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * One private letter (the program's Letter under this version's name).
 */
public class Letter extends com.melnevel.globalapp.bean.v3.Letter {
}
