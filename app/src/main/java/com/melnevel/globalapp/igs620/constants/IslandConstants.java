/*
 * Plain int codes 1 to 5 for the island regions named in the class comment; 0 is not among them.
 */
package com.melnevel.globalapp.igs620.constants;

/**
 * Title: IslandConstants
 * <p>
 * Description:常量类,存储岛屿常量,例如1代表亚洲岛屿，2代表欧洲岛屿，3代表非洲岛屿，4代表美洲岛屿，5代表大洋洲岛屿
 */
public class IslandConstants {
    public static final int ASIA = 1;
    public static final int EUROPE = 2;
    public static final int AFRICA = 3;
    public static final int AMERICA = 4;
    public static final int OCEANIA = 5;
}
