/*
 * Starts an Activity from any Context. Each extras entry goes into the Intent through the putExtra
 * overload that matches its runtime type.
 */
package com.example.wsq.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

/**
 * 跳转 Activity
 */
public class IntentUtils {

    /**
     * @param extras 按值的类型放入 Intent，null 表示没有
     */
    public static void onStartActivity(Context context, Class<?> cls, Map<String, Object> extras) throws Exception {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            for (Map.Entry<String, Object> e : extras.entrySet()) {
                String key = e.getKey();
                Object v = e.getValue();
                // A null value becomes a null String extra, so the key still exists. Bundle is
                // tested before Parcelable because a Bundle is Parcelable. Parcelable comes before
                // Serializable, so a class that is both goes as Parcelable. Any other type is sent
                // as its text.
                if (v == null || v instanceof String) intent.putExtra(key, (String) v);
                else if (v instanceof Integer) intent.putExtra(key, (int) (Integer) v);
                else if (v instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) v);
                else if (v instanceof Long) intent.putExtra(key, (long) (Long) v);
                else if (v instanceof Double) intent.putExtra(key, (double) (Double) v);
                else if (v instanceof Float) intent.putExtra(key, (float) (Float) v);
                else if (v instanceof Bundle) intent.putExtra(key, (Bundle) v);
                else if (v instanceof Parcelable) intent.putExtra(key, (Parcelable) v);
                else if (v instanceof Serializable) intent.putExtra(key, (Serializable) v);
                else intent.putExtra(key, String.valueOf(v));
            }
        }
        // A non-Activity context such as the application context has no task to start into, so
        // FLAG_ACTIVITY_NEW_TASK is needed, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
