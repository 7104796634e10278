/*
 * Mutable FAQ entry with an int id and a title string, each with a getter and setter, and a
 * toString that prints both.
 */
package com.melnevel.globalapp.bean.v3;

public class FAQBean {

    private int Id;
    private String Title;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public String toString() {
        return "FAQBean{" +
                "Id=" + Id +
                ", Title='" + Title + '\'' +
                '}';
    }
}
