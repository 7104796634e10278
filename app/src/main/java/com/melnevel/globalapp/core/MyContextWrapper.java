/*
 * Builds a Context whose resources resolve for a given language tag, or wraps the context
 * unchanged when the tag is null or empty.
 */
package com.melnevel.globalapp.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 用指定语言（如 "en"、"zh"）包装 Context，使界面按该语言加载资源
 */
public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return new MyContextWrapper(context);
        }
        Locale locale = Locale.forLanguageTag(language);
        // This also changes the process-wide default Locale, so formatting across the app follows
        // it, not only this context.
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return new MyContextWrapper(context.createConfigurationContext(config));
    }
}
