/*
 * Plain mutable holder for the look of one chart's max-value marker and badge: colors, text
 * padding, corner radius and dp offsets. Instances are shared through the config singleton, so
 * setter calls affect every chart that draws with the same instance.
 */
package com.melnevel.globalapp.uic;

/**
 * Color fields hold packed ARGB ints as returned by Color.parseColor.
 */
public class IgsLineConfig {

    //主体颜色，包括文字与圆圈颜色
    private int mainColor;

    //文字颜色
    private int textColor;

    //文字大小
    private int textSize;

    //字体留白
    private int textOffset;

    //圆角
    private float corner;

    //小数位数
    private int decimalDigit;

    //偏移值单位dp
    private int offsetY;//垂直偏移量
    private int offsetX;//水平偏移量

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

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    /**
     * The renderer resets this on every draw from the label length, so values set elsewhere get
     * overwritten for labels of 1 to 4 characters.
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }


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

    public float getCorner() {
        return corner;
    }

    /**
     * Used directly as the pixel radius of the badge's rounded corners.
     */
    public void setCorner(float corner) {
        this.corner = corner;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
