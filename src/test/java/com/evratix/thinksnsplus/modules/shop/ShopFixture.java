/*
 * Builds shop rows in the stub server's tables for the shop tests, and opens and drives the goods
 * checkout screen. The row builders fill only the fields the tests read and return what the
 * store's insert gives back, which tests use for ids and for Gson conversion into app beans.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.modules.shop.goods.order.GoodsOrderActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import stubserver.ApiServer;

/**
 * Rows of the shop on the stub server.
 */
final class ShopFixture {

    private ShopFixture() {
    }

    static JsonObject goods(ApiServer server, long seller, long price, long score) {
        // Photos start empty, and price and score are stored as given. Callers pass hundredths,
        // for example 1000 for ¥10.00.
        JsonObject goods = new JsonObject();
        goods.addProperty("user_id", seller);
        goods.addProperty("title", "Teapot");
        goods.addProperty("price", price);
        goods.addProperty("score", score);
        goods.add("photos", new JsonArray());
        return server.store().insert("goods", goods);
    }

    static JsonObject address(ApiServer server, long user, String province, boolean isDefault) {
        // The cart tests make "Coast" the default and expect screens to pick it when no address is
        // given.
        JsonObject address = new JsonObject();
        address.addProperty("user_id", user);
        address.addProperty("name", "Alice");
        address.addProperty("phone", "555");
        address.addProperty("province", province);
        address.addProperty("detail", "1 Main St");
        address.addProperty("is_default", isDefault);
        return server.store().insert("addresses", address);
    }

    static void wallet(ApiServer server, long user, String account, long sum) {
        // Attaches the wallet under the given key of the user row, for example "currency" with sum
        // 100. The app sees it only after the login is refreshed.
        JsonObject wallet = new JsonObject();
        wallet.addProperty("sum", sum);
        server.store().get("users", user).add(account, wallet);
    }

    /** Turns the membership levels on, so that member goods can be published; the form loads them anew. */
    static void vipOn(ApiServer server) {
        // Cleared before inserting, so the next form reads the new VIP row instead of a cached
        // config.
        AppConfigDataHandler.getInstance().setConfig(null);
        JsonObject low = new JsonObject();
        low.addProperty("name", "Member");
        JsonObject config = new JsonObject();
        config.add("low", low);
        // Both levels are the same object here, so a property added through this reference appears
        // under both keys.
        config.add("middle", low);
        JsonObject vip = new JsonObject();
        vip.addProperty("vip_switch", true);
        vip.add("config", config);
        server.store().insert("vip_config", vip);
    }

    /** The checkout screen of the goods, once it shows the default address in "Coast". */
    static Activity checkout(JsonObject goods) {
        // The stored row is converted to GoodsBean, and the cast selects the Parcelable overload
        // of putExtra.
        Intent intent = new Intent().putExtra(GoodsOrderActivity.BUNDLE_GOODS, (android.os.Parcelable) new Gson().fromJson(goods, GoodsBean.class));
        Activity activity = Robolectric.buildActivity(GoodsOrderActivity.class, intent).setup().get();
        waitFor(() -> screenText(activity).contains("Coast"));
        return activity;
    }

    /** Checks the pay button of the type on the order screen and taps pay. */
    static void pay(Activity activity, int payType) {
        ((RadioButton) activity.findViewById(payType)).setChecked(true);
        activity.findViewById(R.id.bt_pay).performClick();
    }
}
