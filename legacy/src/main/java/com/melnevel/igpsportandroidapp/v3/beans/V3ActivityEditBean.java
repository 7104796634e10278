package com.melnevel.igpsportandroidapp.v3.beans;

import com.melnevel.globalapp.bean.ActivityEditBean;

/**
 * A ride's title, description and visibility as edited (the program's ActivityEditBean under this version's name).
 */
public class V3ActivityEditBean extends ActivityEditBean {
}
