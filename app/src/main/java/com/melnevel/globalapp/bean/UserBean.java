/*
 * Row object for the user table holding profile values. It is built either empty or with all ten
 * columns in declaration order, and has a getter and setter for each field.
 */
package com.melnevel.globalapp.bean;

/**
 * greenDAO entity of the "user" table
 */
public class UserBean {
    private String nickname;
    private String email;
    private String password;
    /**
     * A boxed Boolean, so sex may be null as well as true or false. Nothing here says which value
     * means which.
     */
    private Boolean sex;
    /**
     * Written as java.util.Date because this package also declares its own Date class.
     */
    private java.util.Date birth;
    /**
     * Height, weight, mhr, lthr and timezone are primitives, so an empty UserBean reads them as 0
     * rather than null.
     */
    private float height;
    private float weight;
    private int mhr;
    private int lthr;
    private int timezone;

    public UserBean() {
    }

    /**
     * Assigns each argument to the field of the same name, with no range or null checks.
     */
    public UserBean(String nickname, String email, String password, Boolean sex, java.util.Date birth, float height, float weight, int mhr, int lthr, int timezone) {
        this.nickname = nickname;
        this.email = email;
        this.password = password;
        this.sex = sex;
        this.birth = birth;
        this.height = height;
        this.weight = weight;
        this.mhr = mhr;
        this.lthr = lthr;
        this.timezone = timezone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Boolean getSex() {
        return sex;
    }

    public void setSex(Boolean sex) {
        this.sex = sex;
    }

    public java.util.Date getBirth() {
        return birth;
    }

    public void setBirth(java.util.Date birth) {
        this.birth = birth;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getMhr() {
        return mhr;
    }

    public void setMhr(int mhr) {
        this.mhr = mhr;
    }

    public int getLthr() {
        return lthr;
    }

    public void setLthr(int lthr) {
        this.lthr = lthr;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }
}
