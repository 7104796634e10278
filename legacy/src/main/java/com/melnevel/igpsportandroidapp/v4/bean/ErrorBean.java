package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * An API error: code and message (the program's ErrorBean under this version's name).
 */
public class ErrorBean extends com.melnevel.globalapp.bean.api.ErrorBean {
}
