/*
 * An observable user profile for Android data binding. Each getter is marked @Bindable, and each
 * setter stores its value and then calls notifyPropertyChanged with a fixed integer id, so views
 * bound to that getter refresh. The eleven setters use eleven different ids, one per property.
 * toString prints every field.
 */
package com.melnevel.globalapp.igs620.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class UserInfo extends BaseObservable {

    /**
     * The fields are public, so assigning them directly skips notifyPropertyChanged and bound
     * views keep the old value. Use the setters to keep the UI in step.
     */
    public String NickName;
    public String Avatar;

    public int Gender;
    public int AreaId;
    public String AreaName;
    public String ParentAreaName;
    /**
     * Height and Weight are doubles, while BirthDate is held as text, so any date logic needs
     * parsing first.
     */
    public double Height;
    public double Weight;

    public String BirthDate;

    public int MHR;
    public int Ftp;

    @Bindable
    public String getNickName() {
        return NickName;
    }

    /**
     * The id passed to notifyPropertyChanged must be the one data binding generated for this
     * getter. A mismatched id refreshes the wrong binding or none at all.
     */
    public void setNickName(String nickName) {
        NickName = nickName;
        notifyPropertyChanged(10);
    }

    @Bindable
    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
        notifyPropertyChanged(3);
    }

    @Bindable
    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
        notifyPropertyChanged(7);
    }

    @Bindable
    public int getAreaId() {
        return AreaId;
    }

    public void setAreaId(int areaId) {
        AreaId = areaId;
        notifyPropertyChanged(1);
    }

    @Bindable
    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
        notifyPropertyChanged(2);
    }

    @Bindable
    public String getParentAreaName() {
        return ParentAreaName;
    }

    public void setParentAreaName(String parentAreaName) {
        ParentAreaName = parentAreaName;
        notifyPropertyChanged(11);
    }

    @Bindable
    public double getHeight() {
        return Height;
    }

    public void setHeight(double height) {
        Height = height;
        notifyPropertyChanged(8);
    }

    @Bindable
    public double getWeight() {
        return Weight;
    }

    public void setWeight(double weight) {
        Weight = weight;
        notifyPropertyChanged(13);
    }

    @Bindable
    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
        notifyPropertyChanged(4);
    }

    @Bindable
    public int getMHR() {
        return MHR;
    }

    /**
     * The parameter shadows the field, so the assignment needs this.MHR.
     */
    public void setMHR(int MHR) {
        this.MHR = MHR;
        notifyPropertyChanged(9);
    }

    @Bindable
    public int getFtp() {
        return Ftp;
    }

    public void setFtp(int ftp) {
        Ftp = ftp;
        notifyPropertyChanged(6);
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "NickName='" + NickName + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", Gender=" + Gender +
                ", AreaId=" + AreaId +
                ", AreaName='" + AreaName + '\'' +
                ", ParentAreaName='" + ParentAreaName + '\'' +
                ", Height=" + Height +
                ", Weight=" + Weight +
                ", BirthDate='" + BirthDate + '\'' +
                ", MHR=" + MHR +
                ", Ftp=" + Ftp +
                '}';
    }
}
