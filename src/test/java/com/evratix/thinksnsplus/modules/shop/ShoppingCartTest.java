/*
 * Checks the shopping cart and its order screen under Robolectric against a stub API server. The
 * tests cover the cart fragment's wiring, how the order screen shows items and the address, how
 * the quantity buttons and checks act on the server's cart, and how each payment type ends. setUp
 * creates a seller and logs alice in with two addresses, "Remote Isles" and the default "Coast",
 * so a screen showing "Coast" has loaded the default address. Each test stores its cart rows on
 * the server and passes the matching beans to the order screen, which is started through its
 * companion start method from a cart activity.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.TestApp.field;
import static com.evratix.thinksnsplus.TestApp.popupText;
import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.WXPayResult;
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean;
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartActivity;
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartFragment;
import com.evratix.thinksnsplus.modules.shop.shopping_cart.order.ShoppingCartOrderActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    private ApiServer server;
    private long me;
    private long seller;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // addUser returns a token, which is turned back into the seller's user id for the goods
        // rows.
        seller = server.store().userIdForToken(server.store().addUser("shop"));
        me = TestApp.login(server, "alice");
        ShopFixture.address(server, me, "Remote Isles", false);
        // Inserted second, "Coast" is index 1 in the addresses table and the only default.
        ShopFixture.address(server, me, "Coast", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A cart row on the server for the goods, and the item the app holds for it. */
    private ShoppingCartOrderBean cartItem(JsonObject goods, int quantity) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", me);
        row.addProperty("commodity_id", goods.get("id").getAsLong());
        row.addProperty("quantity", quantity);
        row.addProperty("commodity_option", "Large");
        // The insert result is deep-copied, so attaching the goods below changes only the copy and
        // not the row insert returned.
        row = server.store().insert("cart", row).deepCopy();
        row.add("commodity", goods);
        // The bean carries the row's id and commodity id, which tests later use to look the row up
        // on the server.
        return new Gson().fromJson(row, ShoppingCartOrderBean.class);
    }

    /**
     * Gives the goods one sku option named "Large", matching every cart row's commodity_option,
     * with the given extra price.
     */
    private static JsonObject largeOption(JsonObject goods, int extra) {
        JsonObject option = new JsonObject();
        option.addProperty("name", "Large");
        option.addProperty("extra", extra);
        JsonArray sku = new JsonArray();
        sku.add(option);
        goods.add("sku", sku);
        return goods;
    }

    private Activity order(GoodsAddressBean address, ShoppingCartOrderBean... items) {
        Activity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // The cart activity only serves as the starting context. A null address leaves the order
        // screen to fetch the default one.
        ShoppingCartOrderActivity.Companion.start(cart, new ArrayList<>(java.util.Arrays.asList(items)), address);
        // The start is read from the application's shadow, and that intent is used to build the
        // order screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ShoppingCartOrderActivity.class, intent).setup().get();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_goods);
        // A holder exists only for rows that are laid out, which is why the display test asks for
        // a tall screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    @Test
    public void theCartScreenGetsItsPresenterWithTheShopRepository() {
        FragmentActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        ShoppingCartFragment fragment = (ShoppingCartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        // field reads the presenter's private mRootView, which shows the presenter was bound to
        // this very fragment.
        assertSame(fragment, field(fragment.mShoppingCartPresenter, "mRootView"));
        assertNotNull(fragment.mShoppingCartPresenter.mShopRepository);
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theOrderScreenShowsTheItemsAndTheDefaultAddressFromTheServer() {
        // Worked example: price 1000 plus the Large extra of 200 shows as ¥12.00, and market price
        // 1500 plus 200 shows as 17.00.
        JsonObject goods = largeOption(ShopFixture.goods(server, seller, 1000, 0), 200);
        goods.addProperty("market_price", 1500);
        goods.addProperty("order_min_qty", 2);
        // Quantity 2 meets the Teapot's minimum of 2, and the second goods has no limit.
        Activity activity = order(null, cartItem(goods, 2), cartItem(ShopFixture.goods(server, seller, 300, 0), 1));
        waitFor(() -> screenText(activity).contains("Coast"));

        assertEquals("Teapot", rowText(activity, 0, R.id.tv_title));
        assertEquals(activity.getString(R.string.goods_origin_format, "17.00"), rowText(activity, 0, R.id.tv_market_prcie));
        // The limit tip mentions the minimum of 2.
        assertTrue(rowText(activity, 0, R.id.tv_limit_tip).contains("2"));
        assertEquals("Large  ·  " + activity.getString(R.string.free_frieght), rowText(activity, 0, R.id.tv_des));
        assertEquals("¥12.00", rowText(activity, 0, R.id.tv_price));
        assertEquals("2", rowText(activity, 0, R.id.tv_num));
        // Row 1 is the last row: it has no limit, so no tip, and its bottom line is invisible.
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.tv_limit_tip).getVisibility());
        assertEquals(View.INVISIBLE, row(activity, 1).findViewById(R.id.line_bottom).getVisibility());
    }

    @Test
    public void plusAndMinusChangeTheQuantityOnTheServerAndARowAtZeroIsRemoved() {
        ShoppingCartOrderBean teapot = cartItem(ShopFixture.goods(server, seller, 100, 0), 1);
        ShoppingCartOrderBean cup = cartItem(ShopFixture.goods(server, seller, 50, 0), 1);
        Activity activity = order(null, teapot, cup);
        waitFor(() -> screenText(activity).contains("Coast"));

        // Plus updates the server's cart row as well as the row on screen.
        row(activity, 0).findViewById(R.id.iv_num_add).performClick();
        waitFor(() -> "2".equals(rowText(activity, 0, R.id.tv_num)));
        assertEquals(2, server.store().get("cart", teapot.id).get("quantity").getAsInt());

        // Minus at quantity 1 removes the row from the list and deletes its cart row on the
        // server.
        row(activity, 1).findViewById(R.id.iv_num_reduce).performClick();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_goods)).getAdapter().getItemCount() == 1);
        assertNull(server.store().get("cart", cup.id));
        // The remaining item still leaves payment possible.
        assertTrue(activity.findViewById(R.id.bt_pay).isEnabled());
    }

    @Test
    public void quantityLimitsAndRemoteAreasStopThePaymentWithTheirTips() {
        JsonObject goods = ShopFixture.goods(server, seller, 100, 0);
        // Minimum 2, maximum 3, and the default address "Coast" listed as remote, so each check
        // can be hit in turn.
        goods.addProperty("order_min_qty", 2);
        goods.addProperty("order_max_qty", 3);
        JsonArray remote = new JsonArray();
        remote.add("Coast");
        goods.add("remote_areas", remote);
        ShoppingCartOrderBean item = cartItem(goods, 1);
        Activity activity = order(null, item);
        waitFor(() -> screenText(activity).contains("Coast"));

        // Quantity 1 is below the minimum, so the tip names the goods and 2, and the pay button
        // stays usable.
        ShopFixture.pay(activity, R.id.rb_balance);
        assertEquals(activity.getString(R.string.goods_order_once_min_num_format2, "Teapot", 2), popupText(R.id.tv_pop_des));
        assertTrue(activity.findViewById(R.id.bt_pay).isEnabled());
        // Setting the held bean's quantity directly skips the plus button, and 4 exceeds the
        // maximum of 3.
        item.quantity = 4;
        ShopFixture.pay(activity, R.id.rb_balance);
        assertEquals(activity.getString(R.string.goods_order_once_max_num_format2, "Teapot", 3), popupText(R.id.tv_pop_des));
        // Quantity 2 passes both limits, so the remote-area check on "Coast" is the one that
        // refuses.
        item.quantity = 2;
        ShopFixture.pay(activity, R.id.rb_balance);
        assertEquals(activity.getString(R.string.not_support_address2, "Teapot"), popupText(R.id.tv_pop_des));
        // None of the refusals reached the server as an order.
        assertTrue(server.store().all("orders").isEmpty());
    }

    @Test
    public void theCartIsOrderedOnTheServerAndAScoreOrderTakesTheScore() {
        // A currency wallet of 100 is stored, and refreshLogin makes the app see it.
        ShopFixture.wallet(server, me, "currency", 100);
        TestApp.refreshLogin(server);
        // A second seller is created, so the cart spans two shops.
        JsonObject otherShop = ShopFixture.goods(server, server.store().userIdForToken(server.store().addUser("other")), 0, 30);
        // Both goods cost 0 in money and 20 and 30 in score.
        Activity activity = order(null, cartItem(ShopFixture.goods(server, seller, 0, 20), 1), cartItem(otherShop, 1));
        waitFor(() -> screenText(activity).contains("Coast"));

        ShopFixture.pay(activity, R.id.rb_balance);
        waitFor(() -> activity.getString(R.string.pay_success).equals(popupText(R.id.tv_pay_result)));
        JsonObject order = server.store().all("orders").get(0);
        // One parent order is created, holding two sub orders for the two goods from two sellers.
        assertTrue(order.get("parentOrder").getAsBoolean());
        assertEquals(2, order.getAsJsonArray("sub_orders").size());
        assertEquals("Alipay_AopApp:0", order.getAsJsonObject("pay_data").get("sign").getAsString());
        assertTrue("the ordered goods leave the cart", server.store().all("cart").isEmpty());
        // Worked example: 100 - 20 - 30 leaves 50 in the currency wallet after paying by balance.
        assertEquals(50L, (long) AppApplication.getmCurrentLoginAuth().getUser().getCurrency().getSum());
    }

    @Test
    public void aRefusedOrderShowsTheServersMessage() {
        ShoppingCartOrderBean item = cartItem(ShopFixture.goods(server, seller, 100, 0), 1);
        // An explicit "Hills" address is handed to the screen, so it does not wait for the
        // default.
        Activity activity = order(new Gson().fromJson(ShopFixture.address(server, me, "Hills", false), GoodsAddressBean.class), item);
        // Hills is marked remote only on the server after the screen was built. The goods the app
        // holds have no remote areas, so the refusal comes from the server.
        server.store().get("goods", item.commodity_id).add("remote_areas", new Gson().toJsonTree(new String[]{"Hills"}));

        ShopFixture.pay(activity, R.id.rb_balance);
        // The popup shows the server's own message text.
        waitFor(() -> "The goods cannot be sent to this area".equals(popupText(R.id.tv_pop_des)));
        // The pay button is enabled again after the failure.
        assertTrue(activity.findViewById(R.id.bt_pay).isEnabled());
    }

    @Test
    public void alipayAndWechatCreateTheOrderAndWechatsResultReachesThePopup() {
        Activity activity = order(null, cartItem(ShopFixture.goods(server, seller, 100, 0), 1));
        waitFor(() -> screenText(activity).contains("Coast"));
        // Alipay creates the order and re-enables the button. The order stays at pay status 0, and
        // no success popup shows.
        ShopFixture.pay(activity, R.id.rb_alipay);
        waitFor(() -> server.store().all("orders").size() == 1);
        waitFor(() -> activity.findViewById(R.id.bt_pay).isEnabled());
        assertEquals(0, server.store().all("orders").get(0).get("pay_status").getAsInt());
        assertFalse(activity.getString(R.string.pay_success).equals(popupText(R.id.tv_pay_result)));

        // WeChat leaves the button disabled until a result arrives on the "event_wx_pay_result"
        // tag.
        ShopFixture.pay(activity, R.id.rb_wechat);
        waitFor(() -> server.store().all("orders").size() == 2);
        assertFalse("the pay button waits for WeChat's answer", activity.findViewById(R.id.bt_pay).isEnabled());
        // Code -2 shows failure, and a later code 0 shows success in the same popup.
        EventBus.getDefault().post(new WXPayResult(-2), "event_wx_pay_result");
        assertEquals(activity.getString(R.string.pay_fail), popupText(R.id.tv_pay_result));
        EventBus.getDefault().post(new WXPayResult(0), "event_wx_pay_result");
        assertEquals(activity.getString(R.string.pay_success), popupText(R.id.tv_pay_result));
    }

    @Test
    public void aGivenAddressIsUsedAndBackAndResultsGoToTheFragment() {
        // The given "Hills" address is used instead of the server's default "Coast".
        GoodsAddressBean hills = new Gson().fromJson(ShopFixture.address(server, me, "Hills", false), GoodsAddressBean.class);
        Activity activity = order(hills, cartItem(ShopFixture.goods(server, seller, 100, 0), 1));
        assertTrue(screenText(activity).contains("Hills"));
        assertFalse(screenText(activity).contains("Coast"));

        // Index 1 is "Coast", as inserted in setUp.
        GoodsAddressBean coast = new Gson().fromJson(server.store().all("addresses").get(1), GoodsAddressBean.class);
        activity.findViewById(R.id.tv_order_address).performClick();
        Intent addressList = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Answers the address list with "Coast" under "bundle_goods_address", after which the
        // order screen shows it.
        shadowOf(activity).receiveResult(addressList, Activity.RESULT_OK, new Intent().putExtra("bundle_goods_address", coast));
        assertTrue(screenText(activity).contains("Coast"));
        // Back finishes the order screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
