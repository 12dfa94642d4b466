/*
 * Drives the goods publishing form under Robolectric against a stub API server. Each test opens
 * SendGoodsActivity, fills its fields through the real views, taps its buttons, and checks what
 * the form shows, what it starts and what it sends on. setUp logs alice in and stores two
 * categories, and open() treats the second one, "Cups", appearing on screen as the sign that the
 * form has loaded. Buttons ignore a second tap within a second, so every repeated tap goes through
 * settle() first. Screens opened for a result are built from the recorded intent, and their result
 * intent is handed back with receiveResult.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.TestApp.latestPopup;
import static com.evratix.thinksnsplus.TestApp.popupText;
import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivity;
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsActivity;
import com.evratix.thinksnsplus.modules.shop.goods.send.brand_list.GoodsBrandListActivity;
import com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail.EditGoodsDetailActivity;
import com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail.EditGoodsDetailFragment;
import com.evratix.thinksnsplus.modules.shop.goods.send.limit.GoodsBuyLimitActivity;
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SendGoodsTest {

    private ApiServer server;
    private long me;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // The login id is kept so tests can mark this user as a merchant in the server's users
        // table.
        me = TestApp.login(server, "alice");
        // Categories are inserted in this order, so index 1 in the stored rows and child 1 of the
        // category list are both "Cups".
        for (String name : new String[]{"Tea", "Cups"}) {
            JsonObject category = new JsonObject();
            category.addProperty("name", name);
            server.store().insert("goods_categories", category);
        }
    }

    @After
    public void tearDown() {
        // The config lives in a singleton that outlives the test. Clearing it makes the next form
        // load the VIP and mall settings anew, which vipOn also relies on.
        AppConfigDataHandler.getInstance().setConfig(null);
        server.stop();
    }

    private Activity open() {
        Activity activity = Robolectric.buildActivity(SendGoodsActivity.class).setup().get();
        // Categories arrive from the server asynchronously, and returning before "Cups" shows
        // would let the first taps race the load.
        waitFor(() -> screenText(activity).contains("Cups"));
        return activity;
    }

    private Activity openVerified() {
        // Set before the form is built. Without it the form opens with the verification popup that
        // the first test exercises.
        server.store().get("users", me).addProperty("merchant", true);
        return open();
    }

    /** Waits out the buttons' one-second throttle. */
    private static void settle() {
        // This waits 100 ms beyond the one second, so the throttle window has surely passed when
        // the wait ends.
        long settled = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > settled);
    }

    private static void next(Activity activity, int expected) {
        // Consecutive calls all tap bt_next, so without the wait each later tap would fall inside
        // the throttle and be dropped.
        settle();
        activity.findViewById(R.id.bt_next).performClick();
        // Returns only once the tip for the first failing field is on screen. Because the checks
        // run in field order, each call also proves that the earlier fields passed.
        waitFor(() -> screenText(activity).contains(activity.getString(expected)));
    }

    /** Picks a new picture through the add tile, the grid's last cell of the shown ones. */
    static void pickPhoto(Activity activity, int shown) throws Exception {
        RecyclerView photos = activity.findViewById(R.id.rv_photo_list);
        // The shown count includes the add tile, so with no photos yet it is 1 and the tile is
        // child 0.
        waitFor(() -> photos.getChildCount() == shown);
        photos.getChildAt(shown - 1).performClick();
        // Choosing the first item of the source popup makes the form start an activity for a
        // result, which is read back below.
        latestPopup().getContentView().findViewById(R.id.tv_pop_item1).performClick();
        // The file name carries shown so that each pick writes its own file. A tiny 8x8 PNG is all
        // the form needs to add a cell.
        File image = new File(activity.getCacheDir(), "teapot" + shown + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker's own intent is passed back as the request, so the form can match the result
        // to the request it made.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The grid grows by exactly one cell, with the add tile still last, as the later
        // pickPhoto(activity, 3) relies on.
        waitFor(() -> photos.getChildCount() == shown + 1);
    }

    private static String next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so assertions can compare against a class name
        // directly.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void anUnverifiedMerchantIsSentToVerifyOrOut() {
        Activity activity = open();
        // Waits for the right button's text so the tap below never hits a popup that is not built
        // yet.
        waitFor(() -> !popupText(R.id.tv_right).isEmpty());
        latestPopup().getContentView().findViewById(R.id.tv_right).performClick();
        // The right button leads to the user info screen, and the popup stays open, so its left
        // button can still be tapped.
        assertEquals(UserInfoActivity.class.getName(), next(activity));
        latestPopup().getContentView().findViewById(R.id.tv_left).performClick();
        // Declining the verification closes the form.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFormIsCheckedInOrderThenTheDetailPageOpensWithIt() throws Exception {
        JsonObject mall = new JsonObject();
        // A publishing minimum of 30 is stored before the form loads, so the gold check below uses
        // it.
        mall.addProperty("publish_min_score", 30);
        server.store().insert("mall_config", mall);
        Activity activity = openVerified();
        // With the form empty, the first check to fail is the title.
        next(activity, R.string.goods_tip_pz_input_goods_title);
        ((UserInfoInroduceInputView) activity.findViewById(R.id.et_goods_title)).getEtContent().setText("Teapot");
        next(activity, R.string.goods_tip_pz_input_goods_pic);

        // Two pictures are added: the grid goes from 1 cell to 2, then from 2 to 3.
        pickPhoto(activity, 1);
        pickPhoto(activity, 2);
        next(activity, R.string.goods_tip_pz_input_goods_category);

        RecyclerView categories = activity.findViewById(R.id.rv_goods_classify);
        // Child 1 is "Cups", which matches the second stored category checked against the bean
        // below.
        categories.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.et_goods_price)).setText("12.5");
        ((EditText) activity.findViewById(R.id.et_goods_gold)).setText("20");
        // This tap is made by hand rather than through next(...), because the expected text is a
        // formatted string and not a plain resource.
        settle();
        activity.findViewById(R.id.bt_next).performClick();
        // Gold 20 is below the configured minimum, so the refusal text formatted with "gold" and
        // 31 appears and the form stays open.
        String tooLittle = activity.getString(R.string.kownledge_publish_min_score, "gold", 31);
        waitFor(() -> screenText(activity).contains(tooLittle));
        ((EditText) activity.findViewById(R.id.et_goods_gold)).setText("30");
        settle();
        // With gold at 30 every check passes, and the detail page is started for a result.
        activity.findViewById(R.id.bt_next).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The whole form travels as a Serializable extra under the detail fragment's key.
        SendGoodsDataBean form = (SendGoodsDataBean) detail.getSerializableExtra(EditGoodsDetailFragment.KEY_SEND_GOODS_DATA);
        assertEquals("Teapot", form.title);
        // Prices are kept in hundredths, so "12.5" becomes 1250.
        assertEquals(Integer.valueOf(1250), form.price);
        assertEquals(Integer.valueOf(30), form.score);
        // Worked example: no market price was typed, yet the bean carries 1550, which is 1250 from
        // the price plus 300 for the score of 30.
        assertEquals("the price and the score's worth", Integer.valueOf(1550), form.market_price);
        assertEquals(server.store().all("goods_categories").get(1).get("id").getAsInt(), form.category_id.intValue());

        // The detail page is built from the very intent the form sent, so it reads the same bean.
        Activity page = Robolectric.buildActivity(EditGoodsDetailActivity.class, detail).setup().get();
        page.onBackPressed();
        // The result intent is written to a Parcel and read back, so the returned extras go
        // through the same serialization as a real result.
        Parcel parcel = Parcel.obtain();
        shadowOf(page).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, Intent.CREATOR.createFromParcel(parcel));
        // A third pick needs the grid at 3 cells, so it proves that both photos and the add tile
        // survived the trip to the detail page.
        pickPhoto(activity, 3);
    }

    @Test
    public void aMemberPriceAboveAClearedMarketPriceIsRefused() throws Exception {
        ShopFixture.vipOn(server);
        // Enables the "low" member level in the stored VIP config, so the member price field takes
        // part in the checks.
        server.store().all("vip_config").get(0).getAsJsonObject("config").getAsJsonObject("low").addProperty("enable", true);
        Activity activity = openVerified();
        ((UserInfoInroduceInputView) activity.findViewById(R.id.et_goods_title)).getEtContent().setText("Teapot");
        pickPhoto(activity, 1);
        ((RecyclerView) activity.findViewById(R.id.rv_goods_classify)).getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.et_goods_price)).setText("12.5");
        ((EditText) activity.findViewById(R.id.et_member_goods_low_price)).setText("20");
        ((EditText) activity.findViewById(R.id.et_goods_origin_price)).setText("");
        // The market price is emptied, so the member price of 20 is refused with this tip.
        next(activity, R.string.member_price_low_market_price);
        assertEquals("the detail page stays closed", null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void theBrandAndTheBuyLimitsComeBackFromTheirScreens() {
        JsonObject brand = new JsonObject();
        brand.addProperty("name", "Acme");
        // Only one brand is on the server, so it is the first row of the brand list.
        server.store().insert("brands", brand);
        Activity activity = openVerified();

        activity.findViewById(R.id.bt_brand).performClick();
        // The same request intent is used both to build the brand screen and to deliver its
        // answer.
        Intent brandRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity brands = Robolectric.buildActivity(GoodsBrandListActivity.class, brandRequest).setup().get();
        waitFor(() -> screenText(brands).contains("Acme"));
        RecyclerView brandRows = brands.findViewById(R.id.swipe_target);
        // Picking the row sets the brand screen's result intent, which is passed straight back to
        // the form.
        brandRows.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(brandRequest, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        assertEquals("Acme", ((CombinationButton) activity.findViewById(R.id.bt_brand)).getCombinedButtonRightTextView().getText().toString());

        // The brand tap was less than a second ago, so the limit button would be throttled without
        // this wait.
        settle();
        activity.findViewById(R.id.bt_limit_nums_for_day).performClick();
        Intent limitRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity limits = Robolectric.buildActivity(GoodsBuyLimitActivity.class, limitRequest).setup().get();
        // The limit screen's form is the first child of its content view, and its parts are
        // reached by position. Child 0 takes the amount 2, and tapping child 3 sets the result.
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) limits.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("2");
        form.getChildAt(3).performClick();
        shadowOf(activity).receiveResult(limitRequest, Activity.RESULT_OK, shadowOf(limits).getResultIntent());
        // The form shows the returned limit through the minimum-per-order text formatted with 2.
        waitFor(() -> screenText(activity).contains(activity.getString(R.string.once_order_min_num_format, 2)));
    }

    @Test
    public void anOptionWithAnExtraPriceIsShownAndSavedAgainUnchanged() {
        ShopFixture.vipOn(server);
        Activity activity = openVerified();
        // Waits out the throttle window before the first tap on the add-option button.
        settle();
        activity.findViewById(R.id.tv_add_option).performClick();
        ((EditText) activity.findViewById(R.id.et_option)).setText("Large");
        ((EditText) activity.findViewById(R.id.et_extral_price)).setText("12.5");
        // Saving adds one option row that shows the extra price with a yuan sign.
        activity.findViewById(R.id.tv_option_save).performClick();
        RecyclerView options = activity.findViewById(R.id.rv_goods_options);
        waitFor(() -> options.getChildCount() == 1);
        assertEquals("¥12.5", ((android.widget.TextView) options.getChildAt(0).findViewById(R.id.tv_option_extra)).getText().toString());

        // Tapping the row refills the editor with the 12.5 exactly as typed, not a value in
        // hundredths.
        options.getChildAt(0).performClick();
        assertEquals("12.5", ((EditText) activity.findViewById(R.id.et_extral_price)).getText().toString());
        // Saving again must still leave one row with the same ¥12.5.
        activity.findViewById(R.id.tv_option_save).performClick();
        waitFor(() -> options.getChildCount() == 1);
        assertEquals("¥12.5", ((android.widget.TextView) options.getChildAt(0).findViewById(R.id.tv_option_extra)).getText().toString());
    }

    @Test
    public void leavingAnEmptyFormClosesItAndOneWithATitleAsksFirst() {
        Activity empty = openVerified();
        // With nothing typed, back closes the form at once.
        empty.onBackPressed();
        assertTrue(empty.isFinishing());

        // A second fresh form is opened, since the first one is finishing.
        Activity activity = openVerified();
        ((UserInfoInroduceInputView) activity.findViewById(R.id.et_goods_title)).getEtContent().setText("Teapot");
        activity.onBackPressed();
        // With a title typed, back asks first by showing the cancel hint.
        assertEquals(activity.getString(R.string.dynamic_send_cancel_hint), popupText(R.id.tv_pop_des));
        // The second popup item confirms leaving the form.
        latestPopup().getContentView().findViewById(R.id.tv_pop_item2).performClick();
        assertTrue(activity.isFinishing());
    }
}
