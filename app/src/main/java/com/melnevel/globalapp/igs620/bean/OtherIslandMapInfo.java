/*
 * A mutable list entry with two int resource ids, a name and a selection flag. Nothing here
 * chooses between the two ids; a caller reads isSelected and picks resIdSelect or resIdUnSelect
 * itself. Every field has a getter and a setter, so the selection can be changed in place.
 */
package com.melnevel.globalapp.igs620.bean;

public class OtherIslandMapInfo {

    private int resIdSelect;
    private int resIdUnSelect;
    private String islandName;
    private boolean isSelected;

    /**
     * Takes both ids up front, so switching the selection needs only setSelected.
     */
    public OtherIslandMapInfo(int resIdSelect, int resIdUnSelect, String islandName, boolean isSelected) {
        this.resIdSelect = resIdSelect;
        this.resIdUnSelect = resIdUnSelect;
        this.islandName = islandName;
        this.isSelected = isSelected;
    }

    /**
     * Leaves both ids at 0, the name null and the item unselected.
     */
    public OtherIslandMapInfo() {
    }

    public int getResIdSelect() {
        return resIdSelect;
    }

    public void setResIdSelect(int resIdSelect) {
        this.resIdSelect = resIdSelect;
    }

    public int getResIdUnSelect() {
        return resIdUnSelect;
    }

    public void setResIdUnSelect(int resIdUnSelect) {
        this.resIdUnSelect = resIdUnSelect;
    }

    public String getIslandName() {
        return islandName;
    }

    public void setIslandName(String islandName) {
        this.islandName = islandName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "OtherIslandMapInfo{" +
                "resIdSelect=" + resIdSelect +
                ", resIdUnSelect=" + resIdUnSelect +
                ", islandName='" + islandName + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
