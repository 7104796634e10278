package com.melnevel.globalapp.igs620.uic

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.melnevel.globalapp.R
import com.melnevel.globalapp.util.UnitType

/**
 * Chart marker showing the altitude of the highlighted entry in metres or feet.
 */
class AltMarkerView(context: Context?, layoutResource: Int, private var unitType: UnitType) : MarkerView(context, layoutResource) {

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        super.refreshContent(e, highlight)
        // Requires a non-null entry; y is truncated toward zero, so 123.9 shows as 123m, or 123ft
        // for any non-metric unit.
        findViewById<TextView>(R.id.valueTextView)
            .text = "${e?.y!!.toInt()}${if(unitType == UnitType.Metric) "m" else "ft"}"
    }

    // Centres the marker horizontally above the highlighted point
    override fun getOffset(): MPPointF {
        // For example, a 60x20 label gives offset (-30, -20), so its bottom edge sits on the
        // point.
        return MPPointF.getInstance(-findViewById<TextView>(R.id.valueTextView).width.toFloat() / 2,
            -findViewById<TextView>(R.id.valueTextView).height.toFloat())
    }
}
