/*
 * Callback contract letting outside code ask an implementer to redraw its content.
 */
package com.melnevel.igpsportandroidapp.v3.uic;

public interface V3FragmentDrawable {
    /**
     * 外部要求绘制
     */
    void drawContext();
}
