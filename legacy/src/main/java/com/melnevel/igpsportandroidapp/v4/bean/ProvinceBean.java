/*
 * Holds a province's id, name and city list, and implements IPickerViewData so a picker can show
 * it by name. getPickerViewText returns ProvinceName, while toString gives every field, including
 * the nested cities.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 登录---省份选择器信息
 */
public class ProvinceBean implements IPickerViewData {

    private int ProvinceID;
    private String ProvinceName;
    private List<CityBean> Cities;

    public int getProvinceID() {
        return ProvinceID;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public List<CityBean> getCities() {
        return Cities;
    }

    @Override
    public String toString() {
        return "ProvinceBean{" +
                "ProvinceID=" + ProvinceID +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", Cities=" + Cities +
                '}';
    }

    @Override
    public String getPickerViewText() {
        // A null ProvinceName is returned as-is, so the picker receives null text for that row.
        return ProvinceName;
    }

}
