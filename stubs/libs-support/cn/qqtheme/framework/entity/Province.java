// Stand-in for AndroidPicker (cn.qqtheme.framework.entity.Province): one level of the address data, read with Gson (areaId, areaName).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaId;
    private String areaName;

    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
