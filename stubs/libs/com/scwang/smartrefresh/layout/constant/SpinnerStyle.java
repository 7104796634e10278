// Stand-in for SmartRefreshLayout 1.x: how a header or footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle(), Scale = new SpinnerStyle(), FixedBehind = new SpinnerStyle();
}
