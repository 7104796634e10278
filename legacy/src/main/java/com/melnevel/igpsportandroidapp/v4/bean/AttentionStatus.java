package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * Whether the user follows a rider (the program's AttentionStatus under this version's name).
 */
public class AttentionStatus extends com.melnevel.globalapp.bean.v3.AttentionStatus {
}
