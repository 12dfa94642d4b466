/*
 * Robolectric tests for the checkout and payment of one goods item against a stub API server.
 * ShopFixture creates the goods, opens the checkout screen and presses pay with a chosen payment
 * radio button. The tests then check the popup text, the pay button, and the orders and wallet
 * stored on the server. Every test starts with a seller, a logged-in buyer and two addresses, of
 * which Coast is the default.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.TestApp.popupText;
import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.data.beans.WXPayResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsOrderTest {

    private ApiServer server;
    private long me;
    private long seller;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        seller = server.store().userIdForToken(server.store().addUser("shop"));
        me = TestApp.login(server, "alice");
        ShopFixture.address(server, me, "Remote Isles", false);
        // Added second and marked as default, so checkout uses Coast.
        ShopFixture.address(server, me, "Coast", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theQuantityLimitsAndRemoteAreasStopTheOrderWithTheirTips() {
        JsonObject goods = ShopFixture.goods(server, seller, 100, 0);
        // Limits of 2 to 3 per order, with Coast listed as a remote area.
        goods.addProperty("order_min_qty", 2);
        goods.addProperty("order_max_qty", 3);
        JsonArray remote = new JsonArray();
        remote.add("Coast");
        goods.add("remote_areas", remote);
        Activity activity = ShopFixture.checkout(goods);

        // The starting quantity is refused with the minimum tip, and the pay button stays usable.
        ShopFixture.pay(activity, R.id.rb_balance);
        assertEquals(activity.getString(R.string.goods_order_once_min_num_format, 2), popupText(R.id.tv_pop_des));
        assertTrue(activity.findViewById(R.id.bt_pay).isEnabled());
        ((EditText) activity.findViewById(R.id.et_quantity)).setText("4");
        // 4 is over the maximum of 3.
        ShopFixture.pay(activity, R.id.rb_balance);
        assertEquals(activity.getString(R.string.goods_order_once_max_num_format, 3), popupText(R.id.tv_pop_des));

        ((EditText) activity.findViewById(R.id.et_quantity)).setText("2");
        // 2 passes both limits, so the check reaches the address, and the default Coast is refused
        // as remote; no order is ever created.
        ShopFixture.pay(activity, R.id.rb_balance);
        assertEquals(activity.getString(R.string.not_support_address), popupText(R.id.tv_pop_des));
        assertTrue(server.store().all("orders").isEmpty());
    }

    @Test
    public void aBalanceOrderIsPaidOnTheServerAndAShortBalanceIsRefused() {
        Activity activity = ShopFixture.checkout(ShopFixture.goods(server, seller, 100, 0));
        // With no balance set the payment is refused: the button comes back, no order exists, and
        // the popup shows the refusal text.
        ShopFixture.pay(activity, R.id.rb_balance);
        waitFor(() -> activity.findViewById(R.id.bt_pay).isEnabled());
        assertTrue("the order is refused", server.store().all("orders").isEmpty());
        assertEquals("Not enough balance", popupText(R.id.tv_pop_des));

        // With 250 in balance, paying the 100 order leaves 250 − 100 = 150 and stores the order
        // with pay_status 2.
        ShopFixture.wallet(server, me, "balance", 250);
        ShopFixture.pay(activity, R.id.rb_balance);
        waitFor(() -> server.store().all("orders").size() == 1);
        waitFor(() -> activity.getString(R.string.pay_success).equals(popupText(R.id.tv_pay_result)));
        assertEquals(2, server.store().all("orders").get(0).get("pay_status").getAsInt());
        assertEquals(150, server.store().get("users", me).getAsJsonObject("balance").get("sum").getAsLong());
    }

    @Test
    public void aScoreShortageShowsTheNotEnoughPopup() {
        Activity activity = ShopFixture.checkout(ShopFixture.goods(server, seller, 0, 80));
        // The wallet's currency is set to 50, and paying is expected to end in the shortage popup
        // formatted with gold.
        ShopFixture.wallet(server, me, "currency", 50);
        ShopFixture.pay(activity, R.id.rb_balance);
        waitFor(() -> activity.getString(R.string.insufficient_balance_format, "gold").equals(popupText(R.id.tv_pay_result)));
    }

    @Test
    public void alipayCreatesTheOrderAndEndsUnpaidWhenAlipayDoesNotPay() {
        Activity activity = ShopFixture.checkout(ShopFixture.goods(server, seller, 100, 0));
        // The order is created before Alipay is asked; when Alipay does not pay, the order keeps
        // pay_status 0 and the button is enabled again.
        ShopFixture.pay(activity, R.id.rb_alipay);
        waitFor(() -> server.store().all("orders").size() == 1);
        waitFor(() -> activity.findViewById(R.id.bt_pay).isEnabled());
        assertEquals(0, server.store().all("orders").get(0).get("pay_status").getAsInt());
        // The sign that the stub server puts in pay_data for an Alipay order of 100.
        assertEquals("Alipay_AopApp:100", server.store().all("orders").get(0).getAsJsonObject("pay_data").get("sign").getAsString());
    }

    @Test
    public void wechatCreatesTheOrderAndItsPayResultCodesReachThePresenter() {
        Activity activity = ShopFixture.checkout(ShopFixture.goods(server, seller, 100, 0));
        ShopFixture.pay(activity, R.id.rb_wechat);
        waitFor(() -> server.store().all("orders").size() == 1);
        assertFalse("the pay button waits for WeChat's answer", activity.findViewById(R.id.bt_pay).isEnabled());

        // Result codes arrive on event_wx_pay_result: -2 shows the failure text and enables pay
        // again, and 0 shows success.
        EventBus.getDefault().post(new WXPayResult(-2), "event_wx_pay_result");
        assertEquals(activity.getString(R.string.pay_fail), popupText(R.id.tv_pay_result));
        assertTrue(activity.findViewById(R.id.bt_pay).isEnabled());
        EventBus.getDefault().post(new WXPayResult(0), "event_wx_pay_result");
        assertEquals(activity.getString(R.string.pay_success), popupText(R.id.tv_pay_result));
    }
}
