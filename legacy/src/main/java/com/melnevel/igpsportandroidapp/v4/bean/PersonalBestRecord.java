package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * A personal best: type, value, time and ride (the program's PersonalBestRecord under this version's name).
 */
public class PersonalBestRecord extends com.melnevel.globalapp.bean.api.PersonalBestRecord {
}
