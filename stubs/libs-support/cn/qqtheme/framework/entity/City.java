// Stand-in for AndroidPicker (cn.qqtheme.framework.entity.City): one level of the address data, read with Gson (areaId, areaName).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String areaId;
    private String areaName;

    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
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
