/*
 * Read-only province entry with an int id, a name and a list of CityBean children. It can be used
 * as a picker item through IPickerViewData, and with no setters its fields keep 0 and null unless
 * written from outside the class.
 */
package com.melnevel.globalapp.bean.v3;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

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

    /**
     * The picker shows only the name; ProvinceID and Cities play no part, so two provinces with
     * the same name look identical.
     */
    @Override
    public String getPickerViewText() {
        return ProvinceName;
    }
}
