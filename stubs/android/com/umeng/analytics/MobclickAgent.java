// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics, a service that cannot be rebuilt);
// written from the app's callers (SearchFragment, RequestHttpModelImpl). It logs each event.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /** context 可能为 null（来自 view.getContext()），这里不用它 */
    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " " + label);
    }
}
