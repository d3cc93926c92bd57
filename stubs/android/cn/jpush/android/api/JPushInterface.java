// Stand-in for cn.jpush.android.api.JPushInterface (JPush Android SDK, a push service that cannot be
// rebuilt); written from the app's callers (BaseApplication, LoginActivity). It keeps the alias and
// tags it is given, logs them, and answers the callback with success (code 0).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static String sAlias;
    private static Set<String> sTags = new LinkedHashSet<>();

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
        Log.i(TAG, "setAlias " + alias);
        if (callback != null) callback.gotResult(0, alias, null);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        sTags = tags == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(tags);
        Log.i(TAG, "setTags " + sTags);
        if (callback != null) callback.gotResult(0, null, tags);
    }
}
