/*
 * Mutable settings bean for one chart label, with no logic of its own: each getter returns the
 * value last passed to its setter, and every field starts at 0 until set. Colors are packed ARGB
 * ints such as those produced by android.graphics.Color.
 */
package com.melnevel.igpsportandroidapp.v3.uic;

/**
 * 最大值标注配置类
 */


public class IgsLineConfig {

    private int decimalDigit;

    public int getDecimalDigit() {
        return decimalDigit;
    }

    public void setDecimalDigit(int decimalDigit) {
        this.decimalDigit = decimalDigit;
    }

    public int getMainColor() {
        return mainColor;
    }

    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
    }

    private int mainColor;


    /**
     * Offset values are stored exactly as given; no unit conversion happens in this class.
     */
    private int offsetY;

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    private int offsetX;

    private int textSize;

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextOffset() {
        return textOffset;
    }

    public void setTextOffset(int textOffset) {
        this.textOffset = textOffset;
    }

    private int textOffset;

    /**
     * The only float field, holding a corner radius for a rounded box.
     */
    private float corner;

    public float getCorner() {
        return corner;
    }

    public void setCorner(float corner) {
        this.corner = corner;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    private int textColor;

}
