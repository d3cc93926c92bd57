// Stand-in for cn.jpush.android.api.TagAliasCallback (JPush Android SDK), which cannot be had;
// written from the app's callers (LoginActivity).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
