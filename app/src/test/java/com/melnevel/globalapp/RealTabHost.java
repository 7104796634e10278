package com.melnevel.globalapp;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tab specs in a list and never adds the tab indicators to the
 * TabWidget; MainActivity styles each indicator it adds. This shadow implements nothing, so the
 * framework's TabHost runs as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /** Likewise for the tab specs, so their indicators are built. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
