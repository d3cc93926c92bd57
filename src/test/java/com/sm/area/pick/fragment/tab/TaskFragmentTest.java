/*
 * Robolectric tests for the task tab of the main screen, run against the stub server behind the
 * harness's api call. taskTab, row and text give the other tab tests one way to open the tab, lay
 * out a row and read its text. Those tests also import row. The first test checks every row of a
 * new user's list, and where headers and rows lead. It also checks that opening a task lowers the
 * server's unread count and marks the task read. The second test feeds one message straight into
 * the fragment, without a token, to reach the detail-page fallback.
 */
package com.sm.area.pick.fragment.tab;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.wsq.library.utils.SharedTools;
import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.MainActivity;
import com.sm.area.pick.fragment.WebFragment;
import com.sm.area.pick.fragment.tab.message.MessageFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.sm.area.pick.activity.MainActivityTest.back;
import static com.sm.area.pick.activity.MainActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskFragmentTest extends AppHarness {

    /** Opens the task tab and waits for its list: task header, 3 tasks, message header, 3 messages. */
    public static TaskFragment taskTab(MainActivity main) {
        main.findViewById(R.id.ll_menu_task).performClick();
        TaskFragment task = (TaskFragment) page(main, TaskFragment.TAG);
        // Eight rows are one task header, three tasks, one message header and three messages (1 +
        // 3 + 1 + 3 = 8). The list loads asynchronously, so the count is polled rather than read
        // once.
        await(() -> task.rvRecyclerView.getAdapter().getItemCount() == 8);
        return task;
    }

    /** The laid-out row at this position of a list. */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView only binds holders for rows inside its laid-out window. So the list
        // scrolls first, and then the main looper runs the layout pass. Without these two steps
        // findViewHolderForAdapterPosition returns null for an off-screen row, and the caller
        // fails with a NullPointerException.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View row(TaskFragment task, int position) {
        return row(task.rvRecyclerView, position);
    }

    public static String text(View row, int id) {
        // The id must name a TextView inside the row; any other view type fails the cast.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user's unread count on the server. */
    public static int unread(MainActivity main) throws Exception {
        // Uses the token the login stored in SharedTools, so it only works after loginToMain. The
        // unread value must come back as an Integer for the cast to hold.
        return (int) ((Map<String, Object>) api("getMsgReadStatus", "token", SharedTools.getInstance(main).onGetString("token")).get("data")).get("unread");
    }

    @Test
    public void taskTabListsTasksAndMessagesAndOpensThem() throws Exception {
        MainActivity main = loginToMain(newUser());
        TaskFragment task = taskTab(main);
        // Both arrays are indexed by adapter position. An empty times entry marks a header row.
        // The other entries are regexes with a little slack for the minute that may pass while the
        // test runs: "1[01]分钟前" accepts 10 or 11 minutes ago.
        String[] titles = {"任务", "本周任务", "完善资料", "绑定麦服", "消息", "平台公告", "签到提醒", "账号安全"};
        String[] times = {"", "1[01]分钟前", "(49|50)分钟前", "3小时前", "", "[34]分钟前", "4[23]分钟前", "3小时前"};
        for (int i = 0; i < titles.length; i++) {
            View row = row(task, i);
            boolean header = times[i].isEmpty();
            // Headers put their title in tv_group_title and hide ll_child. Task and message rows
            // put it in tv_message and show ll_child.
            assertEquals(titles[i], text(row, header ? R.id.tv_group_title : R.id.tv_message));
            assertEquals(header ? View.GONE : View.VISIBLE, row.findViewById(R.id.ll_child).getVisibility());
            assertTrue(i + ": " + text(row, R.id.tv_time), text(row, R.id.tv_time).matches(header ? "" : times[i]));
            if (!header) {
                // For a new user every task and message is unread, so each shows its red dot.
                assertEquals(View.VISIBLE, row.findViewById(R.id.v_red).getVisibility());
            }
        }

        // The message header (position 4) opens the messages page with type "1". The task header
        // (position 0) opens it with type "0".
        row(task, 4).performClick();
        assertEquals("1", page(main, MessageFragment.TAG).getArguments().getString("type"));
        back(main);
        row(task, 0).performClick();
        assertEquals("0", page(main, MessageFragment.TAG).getArguments().getString("type"));
        back(main);

        assertEquals(7, unread(main));
        // Position 2 is the task "完善资料". Opening it loads the server detail page for msg_id 102
        // and passes type "3" and the row's name.
        row(task, 2).performClick();
        Bundle args = page(main, WebFragment.TAG).getArguments();
        assertTrue(args.getString("url"), args.getString("url").endsWith("getMsgDetail?msg_id=102"));
        assertEquals("3", args.getString("type"));
        assertEquals("完善资料", args.getString("name"));
        // Marking the task read happens asynchronously, so the count is polled until it drops by
        // one, from 7 to 6.
        await(() -> unread(main) == 6);
        List<Map<String, Object>> tasks = (List<Map<String, Object>>) api("getUserTask", "token",
                SharedTools.getInstance(main).onGetString("token")).get("data");
        // Index 1 of the server's task list is the task just opened; its is_read is now "2".
        assertEquals("2", tasks.get(1).get("is_read"));
        back(main);
        row(task, 1).performClick();
        // Position 1, "本周任务", opens a fixed page under the API base URL instead of the detail
        // endpoint.
        assertEquals(System.getProperty("api.base.url") + "files/task.html", page(main, WebFragment.TAG).getArguments().getString("url"));
    }

    @Test
    public void aRowWithoutLinkOpensItsDetailPage() throws Exception {
        MainActivity main = mainWithoutToken();
        main.findViewById(R.id.ll_menu_task).performClick();
        TaskFragment task = (TaskFragment) page(main, TaskFragment.TAG);
        // The message carries no link field. The row therefore has to fall back to the detail page
        // built from msg_id, here 5, giving a URL ending in getMsgDetail?msg_id=5.
        Map<String, Object> message = new HashMap<>();
        message.put("type", 1);
        message.put("group", false);
        message.put("msg_id", 5);
        message.put("name", "公告");
        message.put("create_time", "2024-05-01 10:00:00");
        message.put("is_read", "2");
        // singletonList is unmodifiable, so it is copied into an ArrayList before the fragment
        // receives it.
        task.onHomeMenuResponse(new ArrayList<>(Collections.singletonList(message)));
        row(task, 0).performClick();
        String url = page(main, WebFragment.TAG).getArguments().getString("url");
        assertTrue(url, url.endsWith("getMsgDetail?msg_id=5"));
    }
}
