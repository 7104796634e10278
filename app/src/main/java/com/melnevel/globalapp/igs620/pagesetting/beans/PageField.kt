/*
 * Builds a fixed catalog of the data fields a page can show, each pairing a string resource id
 * with an integer code whose upper hex digits name the category (0x1xx speed, 0x4xx power, 0xAxx
 * gear shift and so on) and whose low byte numbers the field within it. The per-category lists
 * feed two ordered maps from a category title resource to its selectable fields: pageDataMap with
 * every category, and pageDataMap520 with a filtered subset. allDataMap runs the other way, from a
 * code back to its label, so a stored code can be shown without knowing its category.
 */
package com.melnevel.globalapp.igs620.pagesetting.beans

import com.melnevel.globalapp.R

/**
 * Holds no instance state; everything lives in the companion object and is built once, the first
 * time the companion is touched.
 */
class PageField {

    /**
     * Properties here are initialized top to bottom, so every list must stay declared above the
     * maps that read it.
     */
    companion object{
        /**
         * Each list's order is the order its fields appear in; a list's codes must also be keys of
         * allDataMap, because that map is built by hand rather than from these lists.
         */
        val speedDataList = listOf<PageData>(
            PageData(R.string.cur_spd,0x101),
            PageData(R.string.avg_spd,0x102),
            PageData(R.string.avg_spd_move,0x103),
            PageData(R.string.max_spd,0x104),
            PageData(R.string.lap_avg_spd,0x105),
            PageData(R.string.prelap_avg_spd,0x106),
            PageData(R.string.lap_max_spd,0x107),
            PageData(R.string.prelap_max_spd,0x108),
        )
        /**
         * Cadence codes run 0x201 to 0x208 with no gaps, matching the 0x2xx prefix.
         */
        val cadenceDataList = listOf<PageData>(
            PageData(R.string.cur_cad,0x201),
            PageData(R.string.avg_cad,0x202),
            PageData(R.string.max_cad,0x203),
            PageData(R.string.lap_avg_cad,0x204),
            PageData(R.string.prelap_avg_cad,0x205),
            PageData(R.string.lap_max_cad,0x206),
            PageData(R.string.prelap_max_cad,0x207),
            PageData(R.string.cad_interval,0x208),
        )
        /**
         * Fifteen heart-rate fields, 0x301 to 0x30F; the last seven are the percent variants of
         * the first seven.
         */
        val hrDataList = listOf<PageData>(
            PageData(R.string.cur_hr,0x301),
            PageData(R.string.avg_hr,0x302),
            PageData(R.string.max_hr,0x303),
            PageData(R.string.lap_avg_hr,0x304),
            PageData(R.string.prelap_avg_hr,0x305),
            PageData(R.string.lap_max_hr,0x306),
            PageData(R.string.prelap_max_hr,0x307),
            PageData(R.string.hr_zone,0x308),
            PageData(R.string.cur_hr_percent,0x309),
            PageData(R.string.avg_hr_percent,0x30A),
            PageData(R.string.max_hr_percent,0x30B),
            PageData(R.string.lap_avg_hr_percent,0x30C),
            PageData(R.string.prelap_avg_hr_percent,0x30D),
            PageData(R.string.lap_max_hr_percent,0x30E),
            PageData(R.string.prelap_max_hr_percent,0x30F),
        )
        /**
         * The largest group: 26 power fields, 0x401 to 0x41A, most of which pageDataMap520 drops.
         */
        val pwrDataList = listOf<PageData>(
            PageData(R.string.cur_power,0x401),
            PageData(R.string.avg_power,0x402),
            PageData(R.string.max_power,0x403),
            PageData(R.string.lap_avg_power,0x404),
            PageData(R.string.prelap_avg_power,0x405),
            PageData(R.string.lap_max_power,0x406),
            PageData(R.string.prelap_max_power,0x407),
            PageData(R.string.power_zone,0x408),
            PageData(R.string.avg_power_3s,0x409),
            PageData(R.string.avg_power_10s,0x40A),
            PageData(R.string.avg_power_30s,0x40B),
            PageData(R.string.power_percent_ftp,0x40C),
            PageData(R.string.power_if,0x40D),
            PageData(R.string.power_np,0x40E),
            PageData(R.string.power_tss,0x40F),
            PageData(R.string.pwr_watts_kg,0x410),
            PageData(R.string.pwr_kj,0x411),
            PageData(R.string.pwr_left_percent,0x412),
            PageData(R.string.pwr_right_percent,0x413),
            PageData(R.string.left_tq_effect,0x414),
            PageData(R.string.right_tq_effect,0x415),
            PageData(R.string.left_ped_smooth,0x416),
            PageData(R.string.right_ped_smooth,0x417),
            PageData(R.string.pwr_balance,0x418),
            PageData(R.string.tq_effect,0x419),
            PageData(R.string.ped_smooth,0x41A),
        )
        /**
         * Distance codes 0x501 to 0x507; only 0x507 is excluded from pageDataMap520.
         */
        val distanceDataList = listOf<PageData>(
            PageData(R.string.ride_distance,0x501),
            PageData(R.string.ascent_dist,0x502),
            PageData(R.string.descent_dist,0x503),
            PageData(R.string.lap_dist,0x504),
            PageData(R.string.prelap_dist,0x505),
            PageData(R.string.odometer,0x506),
            PageData(R.string.dist_to_go,0x507),
        )
        /**
         * Twenty-two elevation fields, 0x601 to 0x616, with hex letters used in the low byte once
         * it passes 9 (0x609 is followed by 0x60A).
         */
        val elevationDataList = listOf<PageData>(
            PageData(R.string.cur_elevation,0x601),
            PageData(R.string.cur_grade,0x602),
            PageData(R.string.vertical_spd,0x603),
            PageData(R.string.vertical_spd_30s,0x604),
            PageData(R.string.total_ascent,0x605),
            PageData(R.string.total_descent,0x606),
            PageData(R.string.max_elevation,0x607),
            PageData(R.string.min_elevation,0x608),
            PageData(R.string.avg_vam_ascent,0x609),
            PageData(R.string.avg_vam_descent,0x60A),
            PageData(R.string.max_vam_ascent,0x60B),
            PageData(R.string.max_vam_descent,0x60C),
            PageData(R.string.avg_grade_ascent,0x60D),
            PageData(R.string.avg_grade_descent,0x60E),
            PageData(R.string.max_grade_ascent,0x60F),
            PageData(R.string.max_grade_descent,0x610),
            PageData(R.string.lap_elevation_ascent,0x611),
            PageData(R.string.prelap_elevation_ascent,0x612),
            PageData(R.string.lap_vam,0x613),
            PageData(R.string.prelap_vam,0x614),
            PageData(R.string.lap_grade_ascent,0x615),
            PageData(R.string.prelap_grade_ascent,0x616),
        )

        /**
         * Timing codes 0x701 to 0x707; pageDataMap520 drops 0x704 and 0x707, leaving five.
         */
        val timingDataList = listOf<PageData>(
            PageData(R.string.elapsed_time,0x701),
            PageData(R.string.moving_time,0x702),
            PageData(R.string.record_time,0x703),
            PageData(R.string.avg_time_lap,0x704),
            PageData(R.string.laps,0x705),
            PageData(R.string.lap_time,0x706),
            PageData(R.string.pre_lap_time,0x707),
        )
        /**
         * Gear-shift codes use the 0xAxx prefix even though the list sits before the 0x8xx group;
         * order here follows declaration, not code value.
         */
        val gearShiftDataList = listOf<PageData>(
            PageData(R.string.front_gear,0xA01),
            PageData(R.string.rear_gear,0xA02),
            PageData(R.string.gear_combo,0xA03),
            PageData(R.string.gear_batt,0xA04),
            PageData(R.string.front_batt,0xA05),
            PageData(R.string.rear_batt,0xA06),
        )
        /**
         * Mixes 0x8xx codes with the calorie field 0x901, so the list spans two prefixes;
         * pageDataMap filters 0x901 out, while pageDataMap520 keeps the list whole.
         */
        val otherDataList = listOf<PageData>(
            PageData(R.string.time_of_day,0x801),
            PageData(R.string.sunrise,0x802),
            PageData(R.string.sunset,0x803),
            PageData(R.string.temp,0x804),
            PageData(R.string.gps_signal_strength,0x805),
            PageData(R.string.gps_accuracy,0x806),
            PageData(R.string.cur_course,0x807),
            PageData(R.string.calorie,0x901),
        )
        /**
         * A one-entry list holding the same 0x901 PageData values as the last entry of
         * otherDataList, used as a separate category in pageDataMap.
         */
        val caloriesDataList= listOf<PageData>(
            PageData(R.string.calorie,0x901)
        )

        /**
         * Reverse lookup from field code to label resource; indexing with a code that is absent
         * returns null instead of throwing, so callers must handle that case. For example
         * allDataMap[0x40A] yields R.string.avg_power_10s. Codes must be unique: mapOf keeps the
         * last value for a repeated key, silently replacing an earlier label.
         */
        val allDataMap=mapOf<Int,Int>(
            0x101 to R.string.cur_spd,
            0x102 to R.string.avg_spd,
            0x103 to R.string.avg_spd_move,
            0x104 to R.string.max_spd,
            0x105 to R.string.lap_avg_spd,
            0x106 to R.string.prelap_avg_spd,
            0x107 to R.string.lap_max_spd,
            0x108 to R.string.prelap_max_spd,

            0x201 to R.string.cur_cad,
            0x202 to R.string.avg_cad,
            0x203 to R.string.max_cad,
            0x204 to R.string.lap_avg_cad,
            0x205 to R.string.prelap_avg_cad,
            0x206 to R.string.lap_max_cad,
            0x207 to R.string.prelap_max_cad,
            0x208 to R.string.cad_interval,

            0x301 to R.string.cur_hr,
            0x302 to R.string.avg_hr,
            0x303 to R.string.max_hr,
            0x304 to R.string.lap_avg_hr,
            0x305 to R.string.prelap_avg_hr,
            0x306 to R.string.lap_max_hr,
            0x307 to R.string.prelap_max_hr,
            0x308 to R.string.hr_zone,
            0x309 to R.string.cur_hr_percent,
            0x30A to R.string.avg_hr_percent,
            0x30B to R.string.max_hr_percent,
            0x30C to R.string.lap_avg_hr_percent,
            0x30D to R.string.prelap_avg_hr_percent,
            0x30E to R.string.lap_max_hr_percent,
            0x30F to R.string.prelap_max_hr_percent,

            0x401 to R.string.cur_power,
            0x402 to R.string.avg_power,
            0x403 to R.string.max_power,
            0x404 to R.string.lap_avg_power,
            0x405 to R.string.prelap_avg_power,
            0x406 to R.string.lap_max_power,
            0x407 to R.string.prelap_max_power,
            0x408 to R.string.power_zone,
            0x409 to R.string.avg_power_3s,
            0x40A to R.string.avg_power_10s,
            0x40B to R.string.avg_power_30s,
            0x40C to R.string.power_percent_ftp,
            0x40D to R.string.power_if,
            0x40E to R.string.power_np,
            0x40F to R.string.power_tss,
            0x410 to R.string.pwr_watts_kg,
            0x411 to R.string.pwr_kj,
            0x412 to R.string.pwr_left_percent,
            0x413 to R.string.pwr_right_percent,
            0x414 to R.string.left_tq_effect,
            0x415 to R.string.right_tq_effect,
            0x416 to R.string.left_ped_smooth,
            0x417 to R.string.right_ped_smooth,
            0x418 to R.string.pwr_balance,
            0x419 to R.string.tq_effect,
            0x41A to R.string.ped_smooth,

            0x501 to R.string.ride_distance,
            0x502 to R.string.ascent_dist,
            0x503 to R.string.descent_dist,
            0x504 to R.string.lap_dist,
            0x505 to R.string.prelap_dist,
            0x506 to R.string.odometer,
            0x507 to R.string.dist_to_go,

            0x601 to R.string.cur_elevation,
            0x602 to R.string.cur_grade,
            0x603 to R.string.vertical_spd,
            0x604 to R.string.vertical_spd_30s,
            0x605 to R.string.total_ascent,
            0x606 to R.string.total_descent,
            0x607 to R.string.max_elevation,
            0x608 to R.string.min_elevation,
            0x609 to R.string.avg_vam_ascent,
            0x60A to R.string.avg_vam_descent,
            0x60B to R.string.max_vam_ascent,
            0x60C to R.string.max_vam_descent,
            0x60D to R.string.avg_grade_ascent,
            0x60E to R.string.avg_grade_descent,
            0x60F to R.string.max_grade_ascent,
            0x610 to R.string.max_grade_descent,
            0x611 to R.string.lap_elevation_ascent,
            0x612 to R.string.prelap_elevation_ascent,
            0x613 to R.string.lap_vam,
            0x614 to R.string.prelap_vam,
            0x615 to R.string.lap_grade_ascent,
            0x616 to R.string.prelap_grade_ascent,

            0x701 to R.string.elapsed_time,
            0x702 to R.string.moving_time,
            0x703 to R.string.record_time,
            0x704 to R.string.avg_time_lap,
            0x705 to R.string.laps,
            0x706 to R.string.lap_time,
            0x707 to R.string.pre_lap_time,

            0xA01 to R.string.front_gear,
            0xA02 to R.string.rear_gear,
            0xA03 to R.string.gear_combo,
            0xA04 to R.string.gear_batt,
            0xA05 to R.string.front_batt,
            0xA06 to R.string.rear_batt,

            0x801 to R.string.time_of_day,
            0x802 to R.string.sunrise,
            0x803 to R.string.sunset,
            0x804 to R.string.temp,
            0x805 to R.string.gps_signal_strength,
            0x806 to R.string.gps_accuracy,
            0x807 to R.string.cur_course,
            0x901 to R.string.calorie,
        )
        /**
         * Keys are category title resources and iteration follows insertion order, since mapOf
         * keeps it, so this order is the order categories are listed in. The "other" entry is a
         * new filtered list without 0x901; calorie is offered instead under its own string_calorie
         * key, so it appears once rather than under two categories.
         */
        val pageDataMap = mapOf<Int,List<PageData>>(
            R.string.speed to speedDataList,
            R.string.cadence to cadenceDataList,
            R.string.heart_rate to hrDataList,
            R.string.power to pwrDataList,
            R.string.string_distance to distanceDataList,
            R.string.elevation_no_unit to elevationDataList,
            R.string.timing to timingDataList,
            R.string.gear_shift to gearShiftDataList,
            R.string.other to otherDataList.filter { it.value!=0x901},
            R.string.string_calorie to caloriesDataList
        )
        /**
         * A reduced catalog with no gear_shift or string_calorie keys, and with calorie left
         * inside "other". Each filter builds a new list once at startup, removing the codes named
         * in it; for power, 0x407 and every code from 0x40C to 0x41A go, so 26 fields shrink to 10
         * (0x401 to 0x406 and 0x408 to 0x40B). Likewise speed drops from 8 to 7, heart rate from
         * 15 to 12 and elevation from 22 to 19.
         */
        val pageDataMap520 = mapOf<Int,List<PageData>>(
            R.string.speed to speedDataList.filter { it.value!=0x108 },
            R.string.cadence to cadenceDataList.filter { it.value!=0x207 },
            R.string.heart_rate to hrDataList.filter { it.value!=0x307 &&  it.value!=0x30E &&  it.value!=0x30F},
            R.string.power to pwrDataList.filter { it.value!=0x407 && it.value!=0x40C && it.value!=0x40D && it.value!=0x40E &&  it.value!=0x40F && it.value!=0x410 && it.value!=0x411 && it.value!=0x412 && it.value!=0x413&& it.value!=0x414&& it.value!=0x415 &&it.value!=0x416 && it.value!=0x417 && it.value!=0x418 && it.value!=0x419 && it.value!=0x41A},
            R.string.string_distance to distanceDataList.filter { it.value!=0x507 },
            R.string.elevation_no_unit to elevationDataList.filter { it.value!=0x612 &&  it.value!=0x614&&  it.value!=0x616},
            R.string.timing to timingDataList.filter { it.value!=0x704 &&  it.value!=0x707},
            R.string.other to otherDataList,
        )
    }
}
