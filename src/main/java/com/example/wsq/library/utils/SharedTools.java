/*
 * Wraps one SharedPreferences file as a lazily built singleton tied to the application context.
 * Writes pick the typed put for the value's class and apply asynchronously. Reads go through
 * getAll, so a value stored under another type is converted instead of throwing
 * ClassCastException.
 */
package com.example.wsq.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，保留值的类型
 */
public class SharedTools {

    private static SharedTools instance;
    private final Context app;
    private final SharedPreferences sp;

    private SharedTools(Context app) {
        this.app = app;
        this.sp = app.getSharedPreferences("shared_data", Context.MODE_PRIVATE);
    }

    public static synchronized SharedTools getInstance(Context context) {
        // Uses the application context, so the static instance does not hold an Activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // 应用上下文变了（如测试中新建 Application）就重新取
        if (instance == null || instance.app != app) {
            instance = new SharedTools(app);
        }
        return instance;
    }

    /**
     * String/Integer/Boolean/Long/Float 原样保存，Double 存为 float，其他存其文本，null 删除该键
     */
    public void onPutData(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            // A null value removes the key, so onGetString then returns null and onGetInt returns
            // 0.
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            // A Double loses precision as a float; for example, 0.1 reads back as about
            // 0.10000000149.
            editor.putFloat(key, ((Double) value).floatValue());
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // read right after sees the change.
        editor.apply();
    }

    /**
     * 不存在时返回 null
     */
    public String onGetString(String key) {
        // getAll returns every entry, so a non-String value such as Integer 5 comes back as "5".
        Object value = sp.getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * 不存在时返回 0
     */
    public int onGetInt(String key) {
        Object value = sp.getAll().get(key);
        // Number also covers stored Long and Float values. intValue truncates, so 3.9f gives 3.
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                // Text such as " 42 " parses to 42 after trim; any other text gives 0.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 不存在时返回 false
     */
    public boolean onGetBoolean(String key) {
        Object value = sp.getAll().get(key);
        if (value instanceof Boolean) return (Boolean) value;
        // For strings, only "true" in any letter case counts as true. Other types give false.
        return value instanceof String && Boolean.parseBoolean((String) value);
    }

    public void onClearUserInfo(String... keys) {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : keys) {
            // All given keys are removed in one editor and one apply. Passing no keys changes
            // nothing.
            editor.remove(key);
        }
        editor.apply();
    }
}
