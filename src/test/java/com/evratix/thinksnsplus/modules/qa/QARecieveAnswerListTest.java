/*
 * Robolectric tests drive MessageCommentActivity against a stub API server and check the list of
 * answers posted to the logged-in user's questions. Setup logs a user in, gives that user an
 * unread answer count of 3 and registers the test on the default EventBus, so onNoticeClean
 * records the payload of any "update_notice_clean" event. The question and answer helpers insert
 * rows into the server's "questions" and "feeds" tables, and each test seeds its data before
 * building the activity. The tests cover the refresh that clears all unread counters, loading a
 * second page by scrolling, and where each tap on a row leads.
 */
package com.evratix.thinksnsplus.modules.qa;

import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.modules.chat.call.TSEMHyphenate;
import com.evratix.thinksnsplus.modules.dynamic.detail.DynamicDetailActivity;
import com.evratix.thinksnsplus.modules.home.message.messagecomment.MessageCommentActivity;
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterActivity;
import com.evratix.thinksnsplus.modules.qa.detail.QADetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class QARecieveAnswerListTest {

    private ApiServer server;
    private long me;
    private String cleaned;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        me = TestApp.login(server, "alice");
        // The "unread" object has to exist before the next line reads it with getAsJsonObject, so
        // these two steps must stay in this order.
        server.store().get("users", me).add("unread", new JsonObject());
        server.store().get("users", me).getAsJsonObject("unread").addProperty("answer", 3);
        // Without this registration onNoticeClean never runs, cleaned stays null and the refresh
        // test fails its check for "answer".
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is shared by every test in the run, so the instance is unregistered
        // before the server stops.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Stores the kind string from the most recent clean event; the refresh test expects "answer".
     */
    @Subscriber(tag = "update_notice_clean")
    void onNoticeClean(String kind) {
        cleaned = kind;
    }

    /**
     * Returns the id the store assigns to the new question row, which later rows and intent extras
     * refer to.
     */
    private long question(long owner, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("user_id", owner);
        return server.store().insert("questions", row).get("id").getAsLong();
    }

    /**
     * When images is positive, the row gets that many empty image objects, and with 0 the "images"
     * key is left out. Each image shows as "[picture]" after the text, so 2 images give "In the
     * park[picture][picture]".
     */
    private void answer(long qa, long author, String text, int images) {
        JsonObject row = new JsonObject();
        row.addProperty("qa_id", qa);
        row.addProperty("user_id", author);
        row.addProperty("feed_content", text);
        row.addProperty("created_at", "2026-01-02 03:04:05");
        if (images > 0) {
            JsonArray list = new JsonArray();
            for (int i = 0; i < images; i++) {
                list.add(new JsonObject());
            }
            row.add("images", list);
        }
        server.store().insert("feeds", row);
    }

    @Test
    public void refreshClearsTheUnreadCountThenListsTheAnswersToMyQuestions() {
        // A nonzero chat unread count is seeded so the check after refresh shows that it was reset
        // to 0.
        TSEMHyphenate.getInstance().setUnreadCount(5);
        long bob = server.store().userIdForToken(server.store().addUser("bob"));
        long mine = question(me, "Where to run?");
        answer(mine, bob, "In the park", 2);
        // The logged-in user answers the other user's question, and that answer must not be
        // listed, because only answers to the user's own questions appear.
        answer(question(bob, "Other question"), me, "Not for me", 0);

        Activity activity = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        waitFor(() -> screenText(activity).contains("In the park[picture][picture]"));
        assertFalse(screenText(activity).contains("Not for me"));
        assertTrue(screenText(activity).contains(activity.getString(R.string.comment_format_qa_answer, "bob", "Where to run?")));
        // After the refresh the header shows a received-answers count of 0, which goes with the
        // clean event, the zeroed chat count and the stored count of 0 checked below.
        waitFor(() -> screenText(activity).contains(activity.getString(R.string.received_answers_format, 0)));
        assertEquals("answer", cleaned);
        assertEquals(0, TSEMHyphenate.getInstance().getUnreadCount());
        assertEquals(0, server.store().get("users", me).getAsJsonObject("unread").get("answer").getAsInt());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        long bob = server.store().userIdForToken(server.store().addUser("bob"));
        long mine = question(me, "Where to run?");
        // 17 answers make a first page of 15 rows and a second page of the remaining 2.
        for (int i = 0; i < 17; i++) {
            answer(mine, bob, "Answer " + i, 0);
        }
        Activity activity = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        TestApp.scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        // A further scroll at the end runs after every row has loaded; the test then only checks
        // that the last answer is on screen.
        TestApp.scrollToEnd(list);
        waitFor(() -> screenText(activity).contains("Answer 16"));
    }

    @Test
    public void rowTapsOpenTheAnswerTheQuestionAndTheAuthor() {
        long bob = server.store().userIdForToken(server.store().addUser("bob"));
        long mine = question(me, "Where to run?");
        answer(mine, bob, "In the park", 0);
        Activity activity = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        waitFor(() -> screenText(activity).contains("In the park"));
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Measuring and laying the list out in a fixed 1000x2000 box makes its first row exist as
        // a child view before it is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        list.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each click below is followed at
        // once by its own read.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        DynamicDetailBean bean = detail.getParcelableExtra("dynamic_detail_data");
        assertEquals("In the park", bean.feed_content);
        assertEquals("qa_recieve_answer", detail.getStringExtra("dynamic_detail_data_type"));

        TextView title = list.getChildAt(0).findViewById(R.id.tv_name);
        // The title holds two clickable spans: index 0 opens the author's personal center and
        // index 1 opens the question detail with the question id.
        ClickableSpan[] links = ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(title);
        Intent question = shadowOf(activity).getNextStartedActivity();
        assertEquals(QADetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(mine, question.getLongExtra(QADetailActivity.BUNDLE_QA_ID, 0));
        links[0].onClick(title);
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
