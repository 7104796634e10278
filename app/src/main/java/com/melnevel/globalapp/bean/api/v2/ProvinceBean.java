/*
 * Province entry for a picker, holding an id, a name and the CityBean list for that province.
 * Implementing IPickerViewData lets a picker ask each row for its label through getPickerViewText.
 */
package com.melnevel.globalapp.bean.api.v2;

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

    /**
     * Returns the stored list itself, so changes made through it change this province. It is null
     * until the field is filled.
     */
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
     * Returns the province name unchanged, so a null name reaches the picker as null.
     */
    @Override
    public String getPickerViewText() {
        return this.ProvinceName;
    }
}
