/*
 * Public-field team record. Distance and CreateTime are kept as strings, not numbers.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class BikeTeamBean
{
    public int TeamId;
    public String Name;
    public String Title;
    public String Logo;
    public String Img;
    public String Descr;
    public int Status;
    public int Ranking;
    public int Num;
    public int TopicId;
    public String CreateTime;
    public String Distance;
}
