/*
 * List row pairing a language display name with its selected flag. Both are fixed at construction,
 * since there are no setters.
 */
package com.melnevel.globalapp.bean;

/**
 * 语言列表的一项：显示名和是否选中
 */
public class LanguageBean {
    private String language;
    private boolean select;

    public LanguageBean(String language, boolean select) {
        this.language = language;
        this.select = select;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isSelect() {
        return select;
    }
}
