// Stand-in for AndroidPicker (cn.qqtheme.framework.entity.County): one level of the address data, read with Gson (areaId, areaName).
package cn.qqtheme.framework.entity;

public class County {
    private String areaId;
    private String areaName;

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
