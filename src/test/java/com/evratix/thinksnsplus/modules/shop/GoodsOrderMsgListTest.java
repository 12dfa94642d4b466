/*
 * Robolectric tests for the order list under MineOrderContainerActivity, seen by a buyer ("user")
 * or a seller ("shopkeeper"), against a stub API server whose order rows the tests create and
 * change directly. Each test seeds orders through order(), opens the screen with a user type in
 * the intent, and waits on the GoodsOrderMsgListFragment's list data or on the rendered text. The
 * test registers itself on the default EventBus, so it can record the notice-clean event and post
 * the order events the list subscribes to. Rows are reached through the RecyclerView's view
 * holders, after waiting until a position is bound.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.TestApp.field;
import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean;
import com.evratix.thinksnsplus.modules.shop.goods.order.detail.OrderDetailActivity;
import com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListContract;
import com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListFragment;
import com.evratix.thinksnsplus.modules.shop.goods.paied.MineOrderContainerActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsOrderMsgListTest {

    private ApiServer server;
    /**
     * Alice's id after logging in; other is Bob, who only owns rows in the store.
     */
    private long me;
    private long other;
    /**
     * The last kind posted under update_notice_clean; it stays null if the screen never posts one.
     */
    private String cleaned;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        other = server.store().userIdForToken(server.store().addUser("bob"));
        me = TestApp.login(server, "alice");
        // Registration on the process-wide default bus is undone in tearDown, so later tests do
        // not reach this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscriber(tag = "update_notice_clean")
    void onNoticeClean(String kind) {
        cleaned = kind;
    }

    private JsonObject order(long buyer, long shopkeeper, int payStatus, String title) {
        JsonObject order = new JsonObject();
        order.addProperty("user_id", buyer);
        order.addProperty("shopkeeper_id", shopkeeper);
        // The goods belong to the shopkeeper; the title is overwritten so that rows can be told
        // apart by their text.
        JsonObject goods = ShopFixture.goods(server, shopkeeper, 100, 0);
        goods.addProperty("title", title);
        order.add("commodity", goods);
        order.addProperty("quantity", 1);
        order.addProperty("total_amount", 100);
        order.addProperty("pay_status", payStatus);
        order.add("address", ShopFixture.address(server, buyer, "Coast", true));
        order.addProperty("comment_id", 0);
        order.addProperty("expresses_count", 1);
        // Returns the stored row; tests keep it to read what the screen wrote back and to change
        // the server's data between loads.
        return server.store().insert("orders", order);
    }

    private static ActivityController<MineOrderContainerActivity> started(String userType) {
        Intent intent = new Intent().putExtra(GoodsOrderMsgListContract.BUNDLE_USER_TYPE, userType);
        // setup drives create, start and resume, so the list starts its first load at once.
        return Robolectric.buildActivity(MineOrderContainerActivity.class, intent).setup();
    }

    private FragmentActivity open(String userType) {
        return started(userType).get();
    }

    private static GoodsOrderMsgListFragment list(FragmentActivity activity) {
        return (GoodsOrderMsgListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    private static View row(FragmentActivity activity, int position) {
        RecyclerView rows = activity.findViewById(R.id.swipe_target);
        // A holder exists only after layout binds its position, hence the wait before reading
        // itemView.
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theBuyersOrdersLoadWithOffsetPaging() {
        // Seventeen bought orders and one sold order: the buyer list should show 15, then the
        // other 2 after scrolling to the end, and never the sold one.
        for (int i = 0; i < 17; i++) {
            order(me, other, 2, "Goods " + i);
        }
        order(other, me, 2, "Sold");
        FragmentActivity activity = open("user");
        List<GoodsOrderBean> rows = list(activity).getListDatas();
        waitFor(() -> rows.size() == 15);
        TestApp.scrollToEnd(activity.findViewById(R.id.swipe_target));
        waitFor(() -> rows.size() == 17);
        // Position 16 is the last of the 17, so the second page was appended after the first
        // instead of replacing it.
        assertEquals("Goods 16", rows.get(16).commodity.title);
        // The buyer side never posts the notice clean.
        assertEquals(null, cleaned);
    }

    @Test
    public void aParentOrderWithoutSubOrdersShowsItsOwnGoods() {
        // The flag is set on the stored row after insert; with no sub-orders, the row must fall
        // back to the parent's own goods title.
        order(me, other, 0, "Parent").addProperty("parentOrder", true);
        FragmentActivity activity = open("user");
        waitFor(() -> screenText(activity).contains("Parent"));
    }

    @Test
    public void theShopkeepersFirstPageClearsTheUnreadSoldCount() {
        // Seeds two unread sold orders; loading the shopkeeper's first page must post goods_order
        // and reset the counter on the server to 0.
        FeedCounts.set(server, me, "mall_selling_commodity", 2);
        order(other, me, 2, "Sold");
        FragmentActivity activity = open("shopkeeper");
        waitFor(() -> screenText(activity).contains("Sold"));
        waitFor(() -> "goods_order".equals(cleaned));
        assertEquals(0, FeedCounts.get(server, me, "mall_selling_commodity"));
    }

    @Test
    public void aSwipedRowIsDeletedForItsSideOnly() {
        JsonObject sold = order(other, me, 2, "Sold");
        FragmentActivity activity = open("shopkeeper");
        waitFor(() -> screenText(activity).contains("Sold"));
        // Opening the swipe shows tv_right, whose tap deletes the order for the shopkeeper only:
        // the row gains shopkeeper_delete, gets no user_delete, and leaves the list.
        SwipeLayout swipe = row(activity, 0).findViewById(R.id.swipe);
        swipe.open();
        swipe.findViewById(R.id.tv_right).performClick();
        waitFor(() -> sold.has("shopkeeper_delete"));
        assertTrue(sold.get("shopkeeper_delete").getAsBoolean());
        assertFalse(sold.has("user_delete"));
        waitFor(() -> list(activity).getListDatas().isEmpty());
    }

    @Test
    public void tappingARowWhileAnotherIsOpenOnlyClosesIt() {
        order(me, other, 2, "First");
        order(me, other, 2, "Second");
        FragmentActivity activity = open("user");
        waitFor(() -> screenText(activity).contains("Second"));
        SwipeLayout first = row(activity, 0).findViewById(R.id.swipe);
        first.open();
        // While row 0 is open, a tap on row 1 only closes row 0 and starts nothing.
        row(activity, 1).findViewById(R.id.rl_left).performClick();
        assertEquals(SwipeLayout.Status.Close, first.getOpenStatus());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // A second tap follows at once; the third comes after more than 1100 ms of wall-clock
        // waiting and must start OrderDetailActivity.
        row(activity, 1).findViewById(R.id.rl_left).performClick();
        long settled = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > settled);
        row(activity, 1).findViewById(R.id.rl_left).performClick();
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnpaidRowIsCancelledAndAReceivedOneConfirmedOnTheServer() {
        JsonObject unpaid = order(me, other, 0, "Unpaid");
        JsonObject sent = order(me, other, 2, "Sent");
        FragmentActivity activity = open("user");
        waitFor(() -> screenText(activity).contains("Sent"));
        View unpaidRow = row(activity, 0);
        // pay_status 0 gives the cancel label; tapping it moves the order to 4 on the server, in
        // the list data and in the label.
        assertEquals(activity.getString(R.string.cancle_order), ((android.widget.TextView) unpaidRow.findViewById(R.id.tv_send_state)).getText().toString());
        unpaidRow.findViewById(R.id.tv_send_state).performClick();
        waitFor(() -> unpaid.get("pay_status").getAsInt() == 4);
        waitFor(() -> list(activity).getListDatas().get(0).pay_status == 4);
        waitFor(() -> activity.getString(R.string.cancled_order).equals(((android.widget.TextView) row(activity, 0).findViewById(R.id.tv_send_state)).getText().toString()));

        // Row 1 has pay_status 2; tapping tv_comment confirms receipt, which sets receipt_at both
        // on the server and in the list.
        row(activity, 1).findViewById(R.id.tv_comment).performClick();
        waitFor(() -> sent.has("receipt_at"));
        waitFor(() -> list(activity).getListDatas().get(1).receipt_at != null);
    }

    @Test
    public void rowsDrawnAgainOnReturnKeepNoButtonOfWhatTheyShowedBefore() {
        // Three rows in this order: received (status 2 with receipt_at), unpaid (0) and timed out
        // (3).
        JsonObject received = order(me, other, 2, "Received");
        received.addProperty("receipt_at", "2026-01-02 03:04:05");
        JsonObject unpaid = order(me, other, 0, "Unpaid");
        order(me, other, 3, "Timed out");
        ActivityController<MineOrderContainerActivity> controller = started("user");
        FragmentActivity activity = controller.get();
        waitFor(() -> list(activity).getListDatas().size() == 3);
        // Binds position 1, the unpaid row with its cancel button, before the data changes.
        row(activity, 1);

        // Between pause and resume, the received order gains a comment and the unpaid order is
        // deleted for the buyer, so the reload moves the timed-out order into position 1.
        received.addProperty("comment_id", 7);
        unpaid.addProperty("user_delete", true);
        controller.pause().resume();
        waitFor(() -> screenText(activity).contains(activity.getString(R.string.had_commentd)));
        // Taps on the redrawn rows must act on what the rows show now: the timed-out row may not
        // cancel the unpaid order, and the commented row may not start any screen.
        row(activity, 1).findViewById(R.id.tv_send_state).performClick();
        row(activity, 0).findViewById(R.id.tv_comment).performLongClick();
        // Half a second for any request or launch to happen before asserting that none did.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("the timed-out row cancels no other order", 0, unpaid.get("pay_status").getAsInt());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void orderEventsReplaceTheirRowAndACommentMarksTheOrder() {
        JsonObject row = order(me, other, 2, "Teapot");
        FragmentActivity activity = open("user");
        List<GoodsOrderBean> rows = list(activity).getListDatas();
        waitFor(() -> rows.size() == 1);
        // Round-tripping the stored row through Gson gives a bean with the same id, which is how
        // the list finds the row to replace.
        GoodsOrderBean changed = new Gson().fromJson(row, GoodsOrderBean.class);
        changed.pay_status = 4;
        // Both tags are covered: update_goods_order for a status change, and
        // event_update_goods_order below for a quantity change.
        EventBus.getDefault().post(changed, "update_goods_order");
        waitFor(() -> rows.get(0).pay_status == 4);
        android.widget.TextView state = row(activity, 0).findViewById(R.id.tv_send_state);
        waitFor(() -> activity.getString(R.string.cancled_order).equals(state.getText().toString()));
        GoodsOrderBean again = new Gson().fromJson(row, GoodsOrderBean.class);
        again.quantity = 3;
        EventBus.getDefault().post(again, "event_update_goods_order");
        waitFor(() -> rows.get(0).quantity == 3);

        // A sent dynamic whose commodity carries this order's id marks the order as commented,
        // giving its row a non-zero comment_id.
        DynamicDetailBean comment = new DynamicDetailBean();
        comment.id = 9L;
        comment.commodity = new GoodsBean();
        comment.commodity.mall_order_id = row.get("id").getAsLong();
        EventBus.getDefault().post(comment, "event_send_dynamic_to_List");
        waitFor(() -> rows.get(0).comment_id != 0);
    }
}
