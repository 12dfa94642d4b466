/*
 * Robolectric tests for OrderDetailActivity, opened on an order row that the test stores on a stub
 * API server. Each test seeds an order, starts the detail screen from a throwaway launcher
 * activity, and waits for the address to appear. It then taps buttons and checks the popups, the
 * screens they start, the order row on the server, and the update_goods_order events the test
 * collects. Other screens, such as the address list and the express input, are built from the
 * intents the detail screen started, and their results are fed back by hand.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.TestApp.latestPopup;
import static com.evratix.thinksnsplus.TestApp.popupText;
import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.data.beans.WXPayResult;
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.shop.goods.address.list.GoodsAddressListActivity;
import com.evratix.thinksnsplus.modules.shop.goods.order.detail.OrderDetailActivity;
import com.evratix.thinksnsplus.modules.shop.goods.order.express.ExpressInputActivity;
import com.evratix.thinksnsplus.modules.shop.goods.order.express.logistics.LogisticListActivity;
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsActivity;
import com.evratix.thinksnsplus.modules.wallet.integration.recharge.IntegrationRechargeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private ApiServer server;
    private long me;
    private long seller;
    /**
     * Every GoodsOrderBean posted under update_goods_order, in posting order; JUnit builds a new
     * instance for each test, so the list starts empty.
     */
    private final List<GoodsOrderBean> updated = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        seller = server.store().userIdForToken(server.store().addUser("shop"));
        me = TestApp.login(server, "alice");
        // Needed so that onOrderUpdated receives events; undone in tearDown.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscriber(tag = "update_goods_order")
    void onOrderUpdated(GoodsOrderBean order) {
        updated.add(order);
    }

    /**
     * expresses sets expresses_count, and a non-null receiptAt marks the order as received.
     */
    private JsonObject order(long buyer, long shopkeeper, int payStatus, int expresses, String receiptAt) {
        JsonObject order = new JsonObject();
        order.addProperty("user_id", buyer);
        order.addProperty("shopkeeper_id", shopkeeper);
        order.add("commodity", ShopFixture.goods(server, shopkeeper, 100, 0));
        order.addProperty("quantity", 1);
        order.addProperty("total_amount", 100);
        order.addProperty("pay_status", payStatus);
        order.add("address", ShopFixture.address(server, buyer, "Coast", true));
        order.addProperty("created_at", "2026-01-02 03:04:05");
        order.addProperty("comment_id", 0);
        order.addProperty("expresses_count", expresses);
        if (receiptAt != null) {
            order.addProperty("receipt_at", receiptAt);
        }
        return server.store().insert("orders", order);
    }

    private static Activity open(JsonObject order, boolean isSaleOrder) {
        // A plain activity used only to launch from; its next started intent carries the order
        // bean and the sale flag.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailActivity.Companion.start(home, new Gson().fromJson(order, GoodsOrderBean.class), isSaleOrder);
        Activity activity = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Returns only once the address text is drawn, so the order has been shown.
        waitFor(() -> screenText(activity).contains("1 Main St"));
        return activity;
    }

    private static String next(Activity activity) {
        // Pops the intent, so a second call returns the launch after it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void anUnpaidAlipayOrderShowsItsPricesWithOneSignAndThePriceDue() {
        JsonObject goods = ShopFixture.goods(server, seller, 300, 0);
        goods.addProperty("market_price", 400);
        goods.addProperty("freight", 50);
        ShopFixture.address(server, me, "Coast", true);
        Activity checkout = ShopFixture.checkout(goods);
        ((EditText) checkout.findViewById(R.id.et_quantity)).setText("2");
        // Two items, paid through Alipay, which leaves the stored order unpaid.
        ShopFixture.pay(checkout, R.id.rb_alipay);
        waitFor(() -> server.store().all("orders").size() == 1);
        waitFor(() -> checkout.findViewById(R.id.bt_pay).isEnabled());

        Activity activity = open(server.store().all("orders").get(0), false);
        // Amounts are in cents: the market total 2 × 400 = 800 shows as ¥8.00, the price total 2 ×
        // 300 as ¥6.00, the saving as ¥8.00 − ¥6.00 = ¥2.00, freight 50 as ¥0.50 and the amount
        // due as ¥6.00 + ¥0.50 = ¥6.50, each with a single ¥.
        assertEquals("¥8.00", text(activity, R.id.tv_goods_price));
        assertEquals("¥6.00", text(activity, R.id.tv_score_useful));
        assertEquals("Members save ¥2.00", text(activity, R.id.tv_member_save));
        assertEquals("¥0.50", text(activity, R.id.tv_goods_express));
        assertEquals("Price ¥6.50", text(activity, R.id.tv_final_price));
    }

    @Test
    public void anUnpaidParentOrderWithoutSubOrdersCountsItsOwnGoods() {
        JsonObject order = order(me, seller, 0, 0, null);
        // A parent order with no sub-orders must be priced from its own commodity: one item at
        // market price 100 shows as ¥1.00.
        order.addProperty("parentOrder", true);
        order.getAsJsonObject("commodity").addProperty("market_price", 100);
        Activity activity = open(order, false);
        assertEquals("¥1.00", text(activity, R.id.tv_goods_price));
    }

    private static String text(Activity activity, int id) {
        // Looks the id up inside the price-detail block only.
        return ((TextView) activity.findViewById(R.id.rl_price_detail).findViewById(id)).getText().toString();
    }

    @Test
    public void anUnpaidOrderIsCancelledOnTheServerAfterConfirmation() {
        JsonObject order = order(me, seller, 0, 0, null);
        Activity activity = open(order, false);
        // Cancelling asks first; the confirm item carries the delete_order text, and accepting
        // moves the order to pay_status 4 and posts exactly one update event.
        activity.findViewById(R.id.tv_cancel_order).performClick();
        assertEquals(activity.getString(R.string.delete_order), popupText(R.id.tv_pop_item1));
        latestPopup().getContentView().findViewById(R.id.tv_pop_item1).performClick();
        waitFor(() -> order.get("pay_status").getAsInt() == 4);
        waitFor(() -> updated.size() == 1);
        assertEquals(4, updated.get(0).pay_status);
    }

    @Test
    public void theAddressIsChangedThroughTheAddressListAndSavedOnTheServer() {
        JsonObject order = order(me, seller, 0, 0, null);
        JsonObject other = ShopFixture.address(server, me, "Hills", false);
        other.addProperty("detail", "9 Hill Rd");
        Activity activity = open(order, false);
        activity.findViewById(R.id.tv_change_address).performClick();
        // The address list is started for a result; the test builds it from that same intent and,
        // after a row is picked, hands its result intent back to the detail screen.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity list = Robolectric.buildActivity(GoodsAddressListActivity.class, request).setup().get();
        waitFor(() -> screenText(list).contains("9 Hill Rd"));
        find(list.getWindow().getDecorView(), "9 Hill Rd").performClick();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The detail screen saves the chosen address on the server, so the order's province
        // becomes Hills.
        waitFor(() -> "Hills".equals(order.getAsJsonObject("address").get("province").getAsString()));
        waitFor(() -> screenText(activity).contains("9 Hill Rd"));
    }

    @Test
    public void repayingWithAlipayEndsUnpaidAndReenablesThePayButton() {
        JsonObject order = order(me, seller, 0, 0, null);
        Activity activity = open(order, false);
        TextView repay = activity.findViewById(R.id.tv_repay);
        repay.performClick();
        assertEquals(activity.getString(R.string.alipay), popupText(R.id.tv_pop_item1));
        latestPopup().getContentView().findViewById(R.id.tv_pop_item1).performClick();
        // Repay is disabled while the Alipay attempt runs and is enabled again when the order ends
        // unpaid.
        assertFalse(repay.isEnabled());
        waitFor(repay::isEnabled);
        // The stub server's Alipay sign for 100 is stored, and the order stays unpaid.
        assertEquals("Alipay_AopApp:100", order.getAsJsonObject("pay_data").get("sign").getAsString());
        assertEquals(0, order.get("pay_status").getAsInt());
    }

    @Test
    public void wechatResultsAndThePayResultPopupButtons() {
        Activity activity = open(order(me, seller, 0, 0, null), false);
        // A WeChat failure shows the fail popup, whose second button starts HomeActivity.
        EventBus.getDefault().post(new WXPayResult(-2), "event_wx_pay_result");
        assertEquals(activity.getString(R.string.pay_fail), popupText(R.id.tv_pay_result));
        latestPopup().getContentView().findViewById(R.id.tv_pay_two).performClick();
        assertEquals(HomeActivity.class.getName(), next(activity));

        EventBus.getDefault().post(new WXPayResult(0), "event_wx_pay_result");
        assertEquals(activity.getString(R.string.pay_success), popupText(R.id.tv_pay_result));
        // Only the success posts an update, so the first recorded event carries pay_status 2.
        assertEquals(2, updated.get(0).pay_status);
    }

    @Test
    public void receiptIsConfirmedOnTheServerThenTheButtonOffersAComment() {
        // Paid, with one delivery, and not yet received, so the button offers to confirm receipt.
        JsonObject order = order(me, seller, 2, 1, null);
        Activity activity = open(order, false);
        TextView button = activity.findViewById(R.id.tv_comment);
        assertEquals(activity.getString(R.string.confirm_receipt), button.getText().toString());
        button.performClick();
        latestPopup().getContentView().findViewById(R.id.tv_pop_item1).performClick();
        // Confirming sets receipt_at on the server, after which the same button offers a comment.
        waitFor(() -> order.has("receipt_at"));
        waitFor(() -> activity.getString(R.string.goods_point_comment).equals(button.getText().toString()));
    }

    @Test
    public void aCommentChecksTheLocalQueueThenTheServerThenOffersTheKindsOfDynamic() {
        // Already received, so a tap goes straight to the comment checks and first offers the
        // kinds of dynamic.
        JsonObject order = order(me, seller, 2, 1, "2026-01-03 00:00:00");
        Activity activity = open(order, false);
        activity.findViewById(R.id.tv_comment).performClick();
        waitFor(() -> activity.getString(R.string.send_word_dynamic).equals(popupText(R.id.tv_pop_item1)));

        // Puts a row for this user and this order into the local dynamics database; with that row
        // present, the next tap shows the already-commented-locally tip instead.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("dynamics.db", 0, null);
        ContentValues row = new ContentValues();
        row.put("user_id", me);
        row.put("state", 1);
        row.put("data", "{\"commodity\":{\"mall_order_id\":" + order.get("id").getAsLong() + "}}");
        db.insert("dynamic_detail", null, row);
        // The next tap comes more than 1100 ms after the first.
        long settled = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > settled);
        activity.findViewById(R.id.tv_comment).performClick();
        assertEquals(activity.getString(R.string.has_loacl_commented_tip), popupText(R.id.tv_pop_des));
    }

    @Test
    public void theShopkeeperEntersTwoDeliveriesAndSeesThemListedUnderOneTitle() {
        // Alice is the shopkeeper here, and the screen is opened as a sale order, which shows the
        // express input.
        JsonObject order = order(seller, me, 2, 0, null);
        Activity activity = open(order, true);
        View input = activity.findViewById(R.id.tv_input_express);
        assertEquals(View.VISIBLE, input.getVisibility());
        for (String number : new String[]{"SF123", "YT456"}) {
            // Each tap on the input is made more than 1100 ms after the one before.
            long settled = System.currentTimeMillis() + 1100;
            waitFor(() -> System.currentTimeMillis() > settled);
            input.performClick();
            Activity form = Robolectric.buildActivity(ExpressInputActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            // The form's first content child holds, in order, the company field, the number field
            // and the submit view.
            ViewGroup fields = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
            ((EditText) fields.getChildAt(0)).setText("Swift");
            ((EditText) fields.getChildAt(1)).setText(number);
            fields.getChildAt(2).performClick();
            waitFor(form::isFinishing);
        }
        // Each submitted form adds one delivery to the order on the server.
        assertEquals(2, order.get("expresses_count").getAsInt());
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Four adapter items, of which positions 1 and 2 are the two deliveries.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Measuring and laying out by hand makes the RecyclerView create holders for those
        // positions.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Swift  SF123", ((TextView) first.findViewById(R.id.tv_express_info)).getText().toString());
        assertEquals("Swift  YT456", ((TextView) second.findViewById(R.id.tv_express_info)).getText().toString());
        // Only the first delivery shows the title and the line; the second keeps their space but
        // hides them.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_line).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.v_line).getVisibility());

        // Looking up the second delivery opens its logistics screen, showing the default text and
        // that delivery's company and number.
        second.findViewById(R.id.tv_look).performClick();
        Activity steps = Robolectric.buildActivity(LogisticListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> screenText(steps).contains(steps.getString(R.string.express_logist_default_content)));
        assertTrue(screenText(steps).contains("Swift  YT456"));
    }

    @Test
    public void notEnoughScoreOffersTheCoinsAndRechargeScreens() throws Exception {
        Activity activity = open(order(me, seller, 0, 0, null), false);
        com.evratix.thinksnsplus.modules.shop.goods.order.detail.OrderDetailContract.View view =
                TestApp.field(activity, "mContanierFragment");
        // Calls the view behind the screen directly with 2 to show the pay result popup; its first
        // button leads to MineCoinsActivity and its second to IntegrationRechargeActivity.
        view.showPayResultPop(2);
        assertNotNull(latestPopup());
        latestPopup().getContentView().findViewById(R.id.tv_pay_one).performClick();
        assertEquals(MineCoinsActivity.class.getName(), next(activity));
        view.showPayResultPop(2);
        latestPopup().getContentView().findViewById(R.id.tv_pay_two).performClick();
        assertEquals(IntegrationRechargeActivity.class.getName(), next(activity));
    }

    /**
     * Depth-first search for the first TextView whose text contains the string, checking a view
     * before its children; returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
