/*
 * A read-only wrapper around one Url string, which toString prints in quotes.
 */
package com.melnevel.globalapp.igs620.bean;

public class ShareUrl {

    private String Url;

    public String getUrl() {
        return Url;
    }

    @Override
    public String toString() {
        return "ShareUrl{" +
                "Url='" + Url + '\'' +
                '}';
    }
}
