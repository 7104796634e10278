/*
 * List item state pairing a selection flag with a MothsBean month. Both fields are public and
 * unchecked.
 */
package com.melnevel.globalapp.bean.v2;

import com.melnevel.globalapp.bean.MothsBean;

/**
 * 年统计页面 按月统计的item模型
 */
public class ItemMonthStatusBean {
    public boolean select;
    public MothsBean month;

}
