/*
 * Mutable holder for one waypoint. Each field has a setter, so a marker's drag, selection or new
 * position updates the same object. There is no equals override, so two instances with equal
 * values still compare unequal.
 */
package com.melnevel.globalapp.igs620.bean;

import com.amap.api.maps.model.LatLng;

/**
 * A waypoint of a route being drawn: its address, shown name, whether its marker is being dragged
 * or is the selected one, and its position.
 */
public class WayPointInfo {

    private String address;
    private String name;
    private boolean dragStatus;
    private boolean selected;
    /**
     * This is an AMap LatLng. setLatLng replaces the reference rather than changing its
     * coordinates.
     */
    private LatLng latLng;

    public WayPointInfo(String address, String name, boolean dragStatus, boolean selected, LatLng latLng) {
        this.address = address;
        this.name = name;
        this.dragStatus = dragStatus;
        this.selected = selected;
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDragStatus() {
        return dragStatus;
    }

    /**
     * Only this flag is stored. Nothing here keeps it in step with selected.
     */
    public void setDragStatus(boolean dragStatus) {
        this.dragStatus = dragStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
