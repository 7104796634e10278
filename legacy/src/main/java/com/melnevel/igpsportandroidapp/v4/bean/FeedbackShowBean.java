package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * One chat or feedback message as shown (the program's FeedbackShowBean under this version's name).
 */
public class FeedbackShowBean extends com.melnevel.globalapp.bean.v3.FeedbackShowBean {
}
