package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * The tapped image and its place on screen, for the full-screen viewer (the program's FullImageInfo under this version's name).
 */
public class FullImageInfo extends com.melnevel.globalapp.bean.v3.FullImageInfo {
}
