/*
 * Covers the message list and the news list reached from tab 1. Messages are written through an
 * input window, filtered by the tv_right toggle between the whole list and the important ones, and
 * marked or deleted from their detail. The news test compares title colors to tell read entries
 * from unread ones, in screen order.
 */
package com.lanrinex.reborn.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.OrderDetailActivity;
import com.lanrinex.reborn.view.message.MessageDetailActivity;
import com.lanrinex.reborn.view.message.MessageListActivity;
import com.lanrinex.reborn.view.news.NewsListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends ConsultSupport {

    /**
     * Q is left first and Q2 second, so Q is the older message.
     */
    static final String Q = "最近血糖偏高怎么办", Q2 = "饭后需要散步吗";
    /**
     * Opaque ARGB colors compared with a title's current text color: UNREAD before an entry is
     * opened, READ after.
     */
    static final int UNREAD = 0xFF333333, READ = 0xFF999999;

    View home() throws Exception {
        return tab(1);
    }

    /**
     * Two messages are left to the doctor, and none is listed as important yet; the first, listed
     * under the newer one, is read, marked important (then listed as such) and deleted from the
     * whole list, where the other stays.
     */
    @Test
    public void messages() throws Exception {
        home();
        click("留言");
        MessageListActivity list = follow(MessageListActivity.class);
        // Each fab click opens an input window; the last entry of windows() is the newest, so the
        // text and the confirmation go to it.
        for (String q : new String[] {Q, Q2}) {
            click(list.findViewById(R.id.fab));
            type(windows().get(windows().size() - 1).findViewById(R.id.et_online_message_input), q);
            click(windows().get(windows().size() - 1).findViewById(R.id.tv_confirm));
        }
        assertTrue(all(list).containsAll(Arrays.asList(Q, Q2)));
        // tv_right switches to the important messages; none is marked yet, so neither question
        // shows.
        click(list.findViewById(R.id.tv_right));
        assertFalse(all(list).contains(Q) || all(list).contains(Q2));
        click(list.findViewById(R.id.tv_right));
        tap(Q);
        MessageDetailActivity d = follow(MessageDetailActivity.class);
        assertEquals(Q, ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
        // iv_flag marks Q as important, and finishing the detail returns to the list.
        click(d.findViewById(R.id.iv_flag));
        d.finish();
        click(list.findViewById(R.id.tv_right));
        // In the important view, the toggle's label reads 标记.
        assertEquals("标记", ((TextView) list.findViewById(R.id.tv_right)).getText().toString());
        assertTrue(all(list).contains(Q));
        assertFalse(all(list).contains(Q2));
        // Switches back to the whole list before opening Q again to delete it.
        click(list.findViewById(R.id.tv_right));
        tap(Q);
        click(follow(MessageDetailActivity.class).findViewById(R.id.iv_delete));
        // Deleting from the detail removes Q from the list, while Q2 stays.
        assertFalse(all(list).contains(Q));
        assertTrue(all(list).contains(Q2));
    }

    /**
     * Collects the title colors of the rows currently laid out, in child order; rows without an
     * item_tittle view are skipped, so only news entries are counted.
     */
    static List<Integer> colors(Activity a) {
        List<Integer> l = new ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.item_tittle);
            if (t != null) l.add(t.getCurrentTextColor());
        }
        return l;
    }

    /** The bell lists the news, newest first; one opens its order and turns read; then all are read. */
    @Test
    public void news() throws Exception {
        View home = home();
        // The new inquiry adds an order entry next to the welcome notice, and the order entry is
        // listed first as the newer one.
        inquiry("d2");
        click(home.findViewById(R.id.iv_bell));
        NewsListActivity news = follow(NewsListActivity.class);
        assertTrue(all(news).containsAll(Arrays.asList("订单", "问诊订单已生成，待支付", "通知", "欢迎使用，新人问诊券已放入您的账户")));
        assertEquals(Arrays.asList(UNREAD, UNREAD), colors(news));
        click("问诊订单已生成，待支付");
        OrderDetailActivity o = follow(OrderDetailActivity.class);
        assertTrue(all(o).contains("¥30.00"));
        o.finish();
        settle();
        // settle lets the list refresh after the order page closes; the first entry, the opened
        // order, is now READ, while the notice stays UNREAD.
        assertEquals(Arrays.asList(READ, UNREAD), colors(news));
        // iv_read asks for confirmation, and then every entry turns READ.
        click(news.findViewById(R.id.iv_read));
        click("确定");
        assertEquals(Arrays.asList(READ, READ), colors(news));
    }
}
