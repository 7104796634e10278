/*
 * Head row of the data field selection list, holding a group name and, through the library's
 * expandable item base, its child value beans. It reports TYPE_HEAD so the adapter binds it with
 * the head layout.
 */
package com.melnevel.globalapp.igs620.pagesetting.beans;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melnevel.globalapp.igs620.pagesetting.adapter.DataFieldSelectionAdapter;

public class DataFieldSelectionHeadBean extends AbstractExpandableItem<DataFieldSelectionValueBean> implements MultiItemEntity {

    private String headName;

    public DataFieldSelectionHeadBean(String headName) {
        this.headName = headName;
    }

    public String getHeadName() {
        return headName;
    }

    /**
     * Ties this bean to the head branch of the adapter's convert and its head layout.
     */
    @Override
    public int getItemType() {
        return DataFieldSelectionAdapter.TYPE_HEAD;
    }

    @Override
    public int getLevel() {
        //分组级别填0
        return 0;
    }
}
