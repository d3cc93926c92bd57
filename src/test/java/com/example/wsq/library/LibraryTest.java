/*
 * Checks three library helpers: StringToMap's JSON conversion, SharedTools' typed key-value store,
 * and the order of HttpRequest's callbacks when a POST cannot connect. Extending AppHarness runs
 * each test under Robolectric with the shared server started first. The network test relies on
 * AppHarness.await to run the main looper until both callbacks have arrived.
 */
package com.example.wsq.library;

import android.os.Looper;

import com.example.wsq.library.okhttp.HttpRequest;
import com.example.wsq.library.okhttp.callback.OnMvpCallBack;
import com.example.wsq.library.utils.SharedTools;
import com.example.wsq.library.utils.StringToMap;
import com.sm.area.pick.AppHarness;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LibraryTest extends AppHarness {

    @Test
    @SuppressWarnings("unchecked")
    public void stringToMapGivesMutableMapsListsAndIntegers() throws Exception {
        // The JSON covers every shape checked below: an integer, an explicit null, a decimal, a
        // nested object and an array that mixes an object with a number.
        Map<String, Object> map = StringToMap.onString2Map(
                "{\"status\":200,\"n\":null,\"f\":1.5,\"data\":{\"id\":7,\"list\":[{\"a\":\"b\"},3]}}");
        // Whole numbers come back as Integer, so 200 equals Integer.valueOf(200), and a JSON null
        // keeps its key with a null value.
        assertEquals(Integer.valueOf(200), map.get("status"));
        assertTrue(map.containsKey("n"));
        assertNull(map.get("n"));
        // A fractional number comes back as Double; otherwise the cast throws ClassCastException,
        // and delta 0 demands exactly 1.5.
        assertEquals(1.5, (Double) map.get("f"), 0);
        Map<String, Object> data = (Map<String, Object>) map.get("data");
        assertEquals(Integer.valueOf(7), data.get("id"));
        List<Object> list = (List<Object>) data.get("list");
        assertEquals(Integer.valueOf(3), list.get(1));
        ((Map<String, Object>) list.get(0)).put("c", "d");
        list.add(4);
        data.remove("id");
        map.put("new", 1);
    }

    @Test
    public void sharedToolsKeepsTypesAndClears() {
        SharedTools shared = SharedTools.getInstance(app());
        shared.onPutData("id", 42);
        shared.onPutData("token", "abc");
        shared.onPutData("auto_login", true);
        shared.onPutData("amount", 2.5);
        assertEquals(42, shared.onGetInt("id"));
        // Reads convert the type: the int 42 reads back as the string "42", and later the double
        // 2.5 reads back as "2.5".
        assertEquals("42", shared.onGetString("id"));
        assertEquals("abc", shared.onGetString("token"));
        assertTrue(shared.onGetBoolean("auto_login"));
        assertEquals("2.5", shared.onGetString("amount"));
        // Missing keys give type defaults: null for strings, 0 for ints, false for booleans.
        assertNull(shared.onGetString("absent"));
        assertEquals(0, shared.onGetInt("absent"));
        assertFalse(shared.onGetBoolean("absent"));
        // Putting null clears the value, so the token reads back as null rather than as stored
        // text.
        shared.onPutData("token", null);
        assertNull(shared.onGetString("token"));
        shared.onPutData("token", "abc");
        // onClearUserInfo takes any number of keys and returns each of them to its absent default.
        shared.onClearUserInfo("token", "auto_login");
        assertNull(shared.onGetString("token"));
        assertFalse(shared.onGetBoolean("auto_login"));
        // A second getInstance call still reads id 42, so the clear removed only the keys it was
        // given.
        assertEquals(42, SharedTools.getInstance(app()).onGetInt("id"));
    }

    @Test
    public void refusedConnectionFailsThenCompletesOnTheMainThread() throws Exception {
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so the request is refused instead of waiting.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Synchronized because callbacks may append from another thread while the test thread
        // reads the size.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        // Even with a null parameter value, the outcome must come back only through the callback,
        // as exactly onFailure followed by onComplete.
        new HttpRequest().onSendPostRequest("http://127.0.0.1:" + port + "/x", Collections.singletonMap("k", null), null,
                new OnMvpCallBack<String>() {
                    private void note(String name) {
                        // Appends " off main" whenever the callback is not on the main looper, so
                        // the final equality also proves that both ran on the main thread.
                        calls.add(name + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
                    }

                    @Override
                    public void onSuccess(String s) {
                        note("onSuccess");
                    }

                    @Override
                    public void onFailure(String msg) {
                        note("onFailure");
                    }

                    @Override
                    public void onOutTime(String msg) {
                        note("onOutTime");
                    }

                    @Override
                    public void onComplete() {
                        note("onComplete");
                    }
                });
        // await idles the main looper until two calls are recorded, letting posted callbacks run;
        // the order check then excludes onSuccess, onOutTime and a reversed order.
        await(() -> calls.size() == 2);
        assertEquals(Arrays.asList("onFailure", "onComplete"), calls);
    }
}
