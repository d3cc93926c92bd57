/*
 * Checks how the presenter flattens a reply holding a task list and a message list into the single
 * row list for the home page. taskMessage builds the reply from generated rows and runs
 * onLoadTaskMessage on a presenter attached to the home fragment. It renders each row as text, so
 * one assertEquals covers order, header rows and fields.
 */
package com.sm.area.pick.mvp.presenter;

import com.sm.area.pick.AppHarness;
import com.sm.area.pick.fragment.tab.HomeFragment;
import com.sm.area.pick.mvp.view.HomeDataView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class DefaultPresenterTest extends AppHarness {

    /**
     * Each generated row has only a name and msg_id i, so every other field in the output comes
     * from the presenter.
     */
    private static List<Map<String, Object>> rows(String prefix, int count) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Map<String, Object> row = new HashMap<>();
            row.put("name", prefix + i);
            row.put("msg_id", i);
            rows.add(row);
        }
        return rows;
    }

    /** Each row as "title-or-name type group msg_id". */
    private static String taskMessage(int tasks, int msgs) {
        DefaultPresenter<HomeDataView> presenter = new DefaultPresenter<>();
        presenter.attachView(HomeFragment.getInstance());
        Map<String, Object> data = new HashMap<>();
        data.put("task", rows("t", tasks));
        data.put("msg", rows("m", msgs));
        Map<String, Object> reply = new HashMap<>();
        reply.put("data", data);
        List<String> out = new ArrayList<>();
        for (Map<String, Object> row : presenter.onLoadTaskMessage(reply)) {
            // Header rows carry a title instead of a name, so title is read first.
            out.add((row.containsKey("title") ? row.get("title") : row.get("name")) + " " + row.get("type") + " " + row.get("group") + " " + row.get("msg_id"));
        }
        return out.toString();
    }

    @Test
    public void taskMessageRowsHeadersOrderTypesAndGroups() {
        // With 2 tasks and 3 messages the rows are: a task header with type 0, group true and no
        // msg_id; t0 and t1 with type 0, group false and their msg_ids; then a message header and
        // m0 to m2 with type 1.
        assertEquals("[任务 0 true null, t0 0 false 0, t1 0 false 1, 消息 1 true null, m0 1 false 0, m1 1 false 1, m2 1 false 2]",
                taskMessage(2, 3));
        // Empty lists still give both header rows.
        assertEquals("[任务 0 true null, 消息 1 true null]", taskMessage(0, 0));
    }
}
