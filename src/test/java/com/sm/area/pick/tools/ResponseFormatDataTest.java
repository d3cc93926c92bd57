/*
 * Checks how ResponseFormatData routes a server reply by its status: to the callback, to the
 * view's loadFail, or to a fresh login after the stored token is cleared. view builds a dynamic
 * proxy of a view interface. The proxy records every call except getContext, which returns the
 * application, so the routing can be read as a list of strings.
 */
package com.sm.area.pick.tools;

import com.example.wsq.library.utils.SharedTools;
import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.LoginActivity;
import com.sm.area.pick.activity.MainActivity;
import com.sm.area.pick.mvp.view.BaseView;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResponseFormatDataTest extends AppHarness {

    /** A page of this view type that notes each call as "name" or "name:first argument". */
    public static <T extends BaseView> T view(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("getContext")) {
                return app();
            }
            // A call without arguments is recorded by name only; other calls add just their first
            // argument.
            calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
            return null;
        }));
    }

    private static int refusedTaskAsks() {
        // Counts occurrences of "/my_task_msg -> 400" in the server log. The -1 limit keeps
        // trailing empty strings, so a match at the very end of the log is counted too.
        return serverLog().split("/my_task_msg -> 400", -1).length - 1;
    }

    /** The task tab asks twice on its first showing: both replies are 400, one login screen opens. */
    @Test
    public void staleTokenLeadsBackToLoginOnce() throws Exception {
        MainActivity main = loginToMain(newUser());
        SharedTools shared = SharedTools.getInstance(main);
        // The server answers 400 to this token.
        shared.onPutData("token", "stale");
        int before = refusedTaskAsks();
        main.findViewById(R.id.ll_menu_task).performClick();
        // The first 400 opens LoginActivity, finishes the main page and removes the token.
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(shared.onGetString("token"));
        // Waits until both of the tab's requests have been refused.
        await(() -> refusedTaskAsks() == before + 2);
        // After the second 400 has had time to be handled, no second login screen may have been
        // started.
        Thread.sleep(300);
        idleFor(0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void statusRoutesTheReply() throws Exception {
        // Only status 400 leads to onReLogin. Statuses 300 and 500 go to loadFail with the
        // server's msg. Status 200 and a missing status both reach the callback, which sees null
        // in the second case.
        String[][] cases = {
                {"{\"status\":200,\"msg\":\"好\"}", "callback:200"},
                {"{\"status\":300,\"msg\":\"不行\"}", "loadFail:不行"},
                {"{\"status\":500,\"msg\":\"出错\"}", "loadFail:出错"},
                {"{\"msg\":\"无状态\"}", "callback:null"},
                {"{\"status\":400,\"msg\":\"过期\"}", "onReLogin"}};
        SharedTools shared = SharedTools.getInstance(app());
        List<String> calls = new ArrayList<>();
        BaseView view = view(BaseView.class, calls);
        for (String[] c : cases) {
            // The token is reset for each case because a 400 clears it.
            shared.onPutData("token", "t");
            calls.clear();
            ResponseFormatData.onResponse(view, c[0], "url", data -> calls.add("callback:" + data.get("status")));
            assertEquals(c[0], c[1], String.join(",", calls));
            // The token is cleared only for the 400 case.
            assertEquals(c[0], c[1].equals("onReLogin") ? null : "t", shared.onGetString("token"));
        }
    }
}
