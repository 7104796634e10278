/*
 * List item state pairing a selection flag with a YearStatistics record. Both fields are public,
 * so callers toggle select by assigning it directly.
 */
package com.melnevel.globalapp.bean.v2;

import com.melnevel.globalapp.bean.api.v2.activityStatistics.YearStatistics;

public class ItemYearStatisticsStatusBean {
    /**
     * 当前item是否被选中
     */
    public boolean select;
    /**
     * 需要进行驱动的实体类
     * {@link YearStatistics}
     */
    public YearStatistics yearStatistics;
}
