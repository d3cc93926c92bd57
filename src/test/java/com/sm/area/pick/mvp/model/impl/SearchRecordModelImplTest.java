/*
 * Checks the search-history model end to end: keywords are saved under two types, read back
 * through the model's own onSelect callback, then removed by type and keyword, by record id, and
 * all at once. The static helpers select and keywords are public so other tests can read history
 * the same way. select returns its list as soon as onSelect returns, so the list holds only
 * records that were handed to onSuccess during that call.
 */
package com.sm.area.pick.mvp.model.impl;

import com.example.wsq.library.okhttp.callback.OnMvpCallBack;
import com.sm.area.pick.AppHarness;
import com.sm.area.pick.bean.SearchRecordInf;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class SearchRecordModelImplTest extends AppHarness {

    private final SearchRecordModelImpl model = new SearchRecordModelImpl();

    /** The records of this type, as the model gives them. */
    public static List<SearchRecordInf> select(String type) throws Exception {
        List<SearchRecordInf> list = new ArrayList<>();
        new SearchRecordModelImpl().onSelect(type, new OnMvpCallBack<Map<String, Object>>() {
            public void onSuccess(Map<String, Object> r) {
                // The records come under the key "data" of the reply map.
                list.addAll((List<SearchRecordInf>) r.get("data"));
            }
            public void onFailure(String s) {}
            public void onOutTime(String s) {}
            public void onComplete() {}
        });
        return list;
    }

    public static List<String> keywords(String type) throws Exception {
        List<String> list = new ArrayList<>();
        for (SearchRecordInf inf : select(type)) list.add(inf.getKeywords());
        return list;
    }

    @Test
    public void recordsAreKeptOncePerTypeNewestFirstAndRemovable() throws Exception {
        // Starting from an empty history means the expected lists hold only what the loop below
        // saves.
        model.onClear();
        // Type "0" gets a, b, a, c. The second save of "a" adds no record and leaves "a" behind
        // "b", so newest first is c, b, a. The same keyword under type "1" is a separate record.
        for (String[] save : new String[][]{{"0", "a"}, {"0", "b"}, {"1", "a"}, {"0", "a"}, {"0", "c"}, {"1", "b"}}) {
            model.onSave(save[0], save[1]);
        }
        assertEquals(Arrays.asList("c", "b", "a"), keywords("0"));
        assertEquals(Arrays.asList("b", "a"), keywords("1"));

        model.onRemove("0", "a");
        assertEquals(Arrays.asList("c", "b"), keywords("0"));
        assertEquals(Arrays.asList("b", "a"), keywords("1"));

        // The id field is private, so it is read by reflection. It holds a long, which is unboxed
        // and then narrowed to the int onRemove takes. select("0").get(0) is the newest record,
        // "c".
        Field id = SearchRecordInf.class.getDeclaredField("id");
        id.setAccessible(true);
        model.onRemove((int) (long) id.get(select("0").get(0)));
        assertEquals(Collections.singletonList("b"), keywords("0"));
        assertEquals(Arrays.asList("b", "a"), keywords("1"));

        model.onClear();
        // The sum is zero only if both types are empty.
        assertEquals(0, select("0").size() + select("1").size());
    }
}
