/*
 * Birth year, month and day as separate ints, beside a Users object that also has a BirthDate
 * string.
 */
package com.melnevel.globalapp.bean.api;

/**
 * ClassName UserProfile
 **/

public class UserProfile {
    public int userBirthYear;
    public int userBirthMonth;
    public int userBirthDayInMonth;
    public Users userprofile;
}
