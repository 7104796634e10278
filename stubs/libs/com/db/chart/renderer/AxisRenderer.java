// Stand-in for williamchart 2.x: where axis labels go.
package com.db.chart.renderer;

public abstract class AxisRenderer {
    public enum LabelPosition { NONE, OUTSIDE, INSIDE }
}
