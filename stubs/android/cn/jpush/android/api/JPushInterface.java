// Stand-in for cn.jpush.android.api.JPushInterface (JPush Android SDK, a push service that cannot be
// rebuilt); written from the app's callers (BaseApplication, LoginActivity). It logs the alias and
// tags it is given and answers the callback with success (code 0).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        Log.i(TAG, "setAlias " + alias);
        if (callback != null) callback.gotResult(0, alias, null);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        Log.i(TAG, "setTags " + tags);
        if (callback != null) callback.gotResult(0, null, tags);
    }
}
