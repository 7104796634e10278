package com.melnevel.igpsportandroidapp.v2.common;

/**
 * 账户
 */

public class IgsAccount {
}
