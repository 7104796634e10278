/*
 * Orders unsaved sensors by descending rssi, so the strongest signal comes first, e.g. -40 before
 * -70.
 */
package com.melnevel.globalapp.igs620.service

import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanUnsaved

class SensorBeanRssiComparator : Comparator<SensorBeanUnsaved>{
    override fun compare(first: SensorBeanUnsaved, second: SensorBeanUnsaved): Int {
        return second.rssi.compareTo(first.rssi)
    }
}
