/*
 * Holds one year's ride totals and a list of per-month entries, readable only through getters; no
 * method here assigns the fields.
 */
package com.melnevel.globalapp.bean;

import java.util.List;

public class RideYearsBean {
	
	private int Year;
	private int YearNum;
	private int YearDistance;
	private List<MothsBean> Months;

	public int getYear() {
		return Year;
	}

	public int getYearNum() {
		return YearNum;
	}

	public int getYearDistance() {
		return YearDistance;
	}

	public List<MothsBean> getMonths() {
		return Months;
	}
	
	/**
	 * A null Months list prints as null instead of throwing.
	 */
	@Override
	public String toString() {
		return "RideYearsBean{" +
				"Year=" + Year +
				", YearNum=" + YearNum +
				", YearDistance=" + YearDistance +
				", Months=" + Months +
				'}';
	}
}
