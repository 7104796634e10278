/*
 * A list item for a multi-type list. It implements the library's MultiItemEntity so an adapter can
 * choose a layout from getItemType. The constructor sets every field, and only isUpdateable can
 * change afterwards.
 */
package com.melnevel.globalapp.igs620.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IslandMapInfo implements MultiItemEntity {

    /**
     * The item type values defined here. The constructor does not check that itemType is one of
     * them.
     */
    public static final int TYPE_DATA = 1;
    public static final int TYPE_ADD = 2;

    private int itemType;
    private int areaType;
    private int resId;
    private String islandName;
    private boolean isUpdateable;

    public IslandMapInfo(int itemType, int areaType, int resId, String islandName, boolean isUpdateable) {
        this.itemType = itemType;
        this.areaType = areaType;
        this.resId = resId;
        this.islandName = islandName;
        this.isUpdateable = isUpdateable;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getAreaType() {
        return areaType;
    }

    public int getResId() {
        return resId;
    }

    public String getIslandName() {
        return islandName;
    }

    public boolean isUpdateable() {
        return isUpdateable;
    }

    public void setUpdateable(boolean updateable) {
        isUpdateable = updateable;
    }
}
