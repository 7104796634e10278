package com.melnevel.globalapp.uic;

/**
 * Interface with one no-argument void method, drawContext, for classes to implement.
 */
public interface FragmentDrawable {
    void drawContext();
}
