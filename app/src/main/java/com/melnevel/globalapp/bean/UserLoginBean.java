/*
 * Public token, ExpireDate string and id fields, which the three-argument constructor sets
 * together.
 */
package com.melnevel.globalapp.bean;

public class UserLoginBean {

    public String Token;
    public String ExpireDate;
    public int Id;

    public UserLoginBean() {
    }

    public UserLoginBean(String token, String expireDate, int id) {
        Token = token;
        ExpireDate = expireDate;
        Id = id;
    }
}
