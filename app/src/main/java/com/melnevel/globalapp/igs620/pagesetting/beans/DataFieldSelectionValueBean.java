/*
 * Holds one selectable data field: its display name, an enum value and one of three selection
 * states. It reports TYPE_VALUE, so the adapter shows it as a child row, with the icon and enabled
 * state chosen from selectStatus.
 */
package com.melnevel.globalapp.igs620.pagesetting.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melnevel.globalapp.igs620.pagesetting.adapter.DataFieldSelectionAdapter;

public class DataFieldSelectionValueBean implements MultiItemEntity {

    /**
     * The adapter shows each state with its own icon and turns only STATUS_CANNOT_BE_SELECTED
     * rows' content off.
     */
    public static final int STATUS_UNSELECTED = 0;
    public static final int STATUS_SELECTED = 1;
    public static final int STATUS_CANNOT_BE_SELECTED = 2;

    private String dataFieldName;   // 数据域名称
    private int value;  // 数据域枚举值
    private int selectStatus;   // 选择状态

    /**
     * A bean made here has a null name, value 0 and selectStatus 0, which is STATUS_UNSELECTED.
     */
    public DataFieldSelectionValueBean() {
    }

    public DataFieldSelectionValueBean(String dataFieldName, int value, int selectStatus) {
        this.dataFieldName = dataFieldName;
        this.value = value;
        this.selectStatus = selectStatus;
    }

    public String getDataFieldName() {
        return dataFieldName;
    }

    public void setDataFieldName(String dataFieldName) {
        this.dataFieldName = dataFieldName;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    /**
     * Makes the adapter bind this bean with the value layout and cast it to this class.
     */
    @Override
    public int getItemType() {
        return DataFieldSelectionAdapter.TYPE_VALUE;
    }
}
