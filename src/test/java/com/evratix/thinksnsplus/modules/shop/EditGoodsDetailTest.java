/*
 * Robolectric tests cover the second step of publishing goods, the detail page shown by
 * EditGoodsDetailActivity, against a stub API server. Setup marks the logged-in user as a
 * merchant, and teardown clears the shared AppConfigDataHandler config so that a config set during
 * one test does not reach the next. The open helpers build a SendGoodsDataBean with a new
 * category, launch the page through Companion.goDetailPage from a plain host activity, and rebuild
 * the page from the for-result intent that launch produces. The tests cover publishing new goods,
 * reopening published goods for editing, mixing server media with new local pictures, the picture
 * picker and the back button.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean;
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsActivity;
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity;
import com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail.EditGoodsDetailActivity;
import com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail.EditGoodsDetailFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EditGoodsDetailTest {

    private ApiServer server;
    private long me;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        me = TestApp.login(server, "alice");
        server.store().get("users", me).addProperty("merchant", true);
    }

    @After
    public void tearDown() {
        AppConfigDataHandler.getInstance().setConfig(null);
        server.stop();
    }

    /**
     * Opens the page with no brand and an empty list of content images.
     */
    private Activity open() throws Exception {
        return open(0, new ArrayList<>());
    }

    /**
     * Writes a blank width x height bitmap to a real PNG file in the cache dir and returns an
     * ImageBean that points at that file and carries its size, so uploads have real bytes to send.
     */
    private static ImageBean png(Activity activity, String name, int width, int height) throws Exception {
        File image = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageBean photo = new ImageBean();
        photo.setImgUrl(image.getPath());
        photo.setWidth(width);
        photo.setHeight(height);
        return photo;
    }

    private Activity open(int brandId, ArrayList<ImageBean> content) throws Exception {
        JsonObject category = new JsonObject();
        category.addProperty("name", "Tea");
        SendGoodsDataBean form = new SendGoodsDataBean();
        form.type = "member";
        form.title = "Teapot";
        form.category_id = server.store().insert("goods_categories", category).get("id").getAsInt();
        // Prices are held in hundredths: 1250 shows as "12.5" when the goods are edited again.
        form.price = 1250;
        form.score = 30;
        form.market_price = 1500;
        form.brand_id = brandId;
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ImageBean> photos = new ArrayList<>();
        photos.add(png(home, "teapot.png", 8, 8));
        photos.add(new ImageBean());
        // The host activity only captures the intent that goDetailPage starts for a result, and
        // that intent is then used to build the real page.
        EditGoodsDetailActivity.Companion.goDetailPage(home, form, photos, content);
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EditGoodsDetailActivity.class, request).setup().get();
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The loop test re-checks instanceof, so a view that is not a group runs no iterations,
        // and the first match in pre-order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void publishingUploadsThePicturesCreatesTheGoodsThenOpensThem() throws Exception {
        Activity activity = open();
        ((EditText) activity.findViewById(R.id.et_goods_top_des)).setText("  Fine clay  ");
        text(activity.getWindow().getDecorView(), activity.getString(R.string.publish)).performClick();
        // Publishing uploads the pictures first and then creates the goods, so the test waits
        // until exactly one goods row exists.
        waitFor(() -> server.store().all("goods").size() == 1);
        JsonObject goods = server.store().all("goods").get(0);
        assertEquals("Teapot", goods.get("title").getAsString());
        assertEquals("Fine clay", goods.get("top_text").getAsString());
        String node = goods.getAsJsonArray("photos").get(0).getAsJsonObject().getAsJsonObject("image").get("node").getAsString();
        // The first photo refers to its uploaded file by a node with the "public:" prefix, the
        // same form serverFile builds, so the local picture was replaced by a server file.
        assertTrue(node, node.startsWith("public:"));
        waitFor(() -> screenText(activity).contains(activity.getString(R.string.publish_success)));
        // Navigation to the goods detail and the finish run only after a delay, so the clock is
        // advanced by 2 seconds before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publishedGoodsAreEditedWithTheirPriceBrandAndContentImage() throws Exception {
        ShopFixture.vipOn(server);
        JsonObject brand = new JsonObject();
        brand.addProperty("name", "Acme");
        int brandId = server.store().insert("brands", brand).get("id").getAsInt();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ImageBean> content = new ArrayList<>();
        content.add(png(home, "inside.png", 40, 20));
        content.add(new ImageBean());
        Activity activity = open(brandId, content);
        text(activity.getWindow().getDecorView(), activity.getString(R.string.publish)).performClick();
        waitFor(() -> screenText(activity).contains(activity.getString(R.string.publish_success)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The published goods are read from the detail intent and then used to reopen the goods
        // form for editing.
        GoodsBean published = shadowOf(activity).getNextStartedActivity().getParcelableExtra(GoodsDetailActivity.BUNDLE_GOODS);

        SendGoodsActivity.Companion.start(home, published);
        Activity edit = Robolectric.buildActivity(SendGoodsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> screenText(edit).contains("Tea"));
        // The stored price of 1250 is shown divided by 100, as "12.5".
        assertEquals("12.5", ((EditText) edit.findViewById(R.id.et_goods_price)).getText().toString());
        assertEquals("Acme", ((CombinationButton) edit.findViewById(R.id.bt_brand)).getCombinedButtonRightTextView().getText().toString());
        // The next tap is made only after at least 1100 ms of wall-clock time have passed from
        // this point.
        long settled = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > settled);
        edit.findViewById(R.id.bt_next).performClick();
        Intent detail = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The form passed on to the detail page keeps the price in hundredths and the chosen brand
        // id.
        SendGoodsDataBean form = (SendGoodsDataBean) detail.getSerializableExtra(EditGoodsDetailFragment.KEY_SEND_GOODS_DATA);
        assertEquals(Integer.valueOf(1250), form.price);
        assertEquals(brandId, form.brand_id);

        Activity editDetail = Robolectric.buildActivity(EditGoodsDetailActivity.class, detail).setup().get();
        RecyclerView pictures = editDetail.findViewById(R.id.rv_goods_pics);
        waitFor(() -> pictures.getChildCount() == 2);
    }

    /** A picture stored on the server, as goods name it. */
    private JsonObject serverFile() {
        // The node and url are built from the id that storePicture returns, so the goods refer to
        // a file the server really holds.
        long id = TestApp.storePicture(server, 8, 8);
        JsonObject file = new JsonObject();
        file.addProperty("node", "public:" + id);
        file.addProperty("url", server.baseUrl() + "files/" + id);
        file.addProperty("width", 8);
        file.addProperty("height", 8);
        return file;
    }

    @Test
    public void goodsWithAServerVideoGetANewPictureAndAContentImageEachInItsPlace() throws Exception {
        ShopFixture.vipOn(server);
        JsonObject category = new JsonObject();
        category.addProperty("name", "Tea");
        // The first photo is a video with its cover image, and the second is a plain picture, both
        // already on the server.
        JsonObject video = new JsonObject();
        video.add("video", serverFile());
        video.add("image", serverFile());
        JsonObject picture = new JsonObject();
        picture.add("image", serverFile());
        com.google.gson.JsonArray photos = new com.google.gson.JsonArray();
        photos.add(video);
        photos.add(picture);
        JsonObject goods = new JsonObject();
        goods.addProperty("user_id", me);
        goods.addProperty("type", "member");
        goods.addProperty("title", "Teapot");
        goods.add("category_id", server.store().insert("goods_categories", category).get("id"));
        goods.addProperty("price", 1250);
        goods.addProperty("score", 30);
        goods.addProperty("market_price", 1500);
        goods.add("photos", photos);
        // The row returned by insert replaces the local object, and the checks after the edit read
        // this same object.
        goods = server.store().insert("goods", goods);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SendGoodsActivity.Companion.start(home, new Gson().fromJson(goods, GoodsBean.class));
        Activity edit = Robolectric.buildActivity(SendGoodsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> screenText(edit).contains("Tea"));

        SendGoodsTest.pickPhoto(edit, 3);
        ((RecyclerView) edit.findViewById(R.id.rv_photo_list)).getChildAt(2).performClick();
        Intent preview = shadowOf(edit).getNextStartedActivity();
        // The tap lands on the third tile, after the two server media, yet the preview opens at
        // position 0, so preview positions count only local pictures.
        assertEquals("the first local picture", 0, preview.getIntExtra("bundle_position", -1));

        long settled = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > settled);
        edit.findViewById(R.id.bt_next).performClick();
        Activity page = Robolectric.buildActivity(EditGoodsDetailActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView content = page.findViewById(R.id.rv_goods_pics);
        // With no content images the page shows one tile, whose rl_coanter opens the picture
        // picker.
        waitFor(() -> content.getChildCount() == 1);
        content.getChildAt(0).findViewById(R.id.rl_coanter).performClick();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        File inside = new File(png(page, "inside.png", 40, 20).getImgUrl());
        // The picker result carries a file Uri for a new 40x20 PNG, which becomes a second tile.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(inside)));
        waitFor(() -> content.getChildCount() == 2);
        text(page.getWindow().getDecorView(), page.getString(R.string.publish)).performClick();
        waitFor(() -> screenText(page).contains(page.getString(R.string.edit_success)));
        // The edit keeps the video and the server picture and adds the new local picture, making
        // three photos, with one content image.
        assertEquals("the video, the kept and the new picture", 3, goods.getAsJsonArray("photos").size());
        assertEquals(1, goods.getAsJsonArray("content_images").size());
    }

    @Test
    public void confirmingThePickerWithNoPictureKeepsThePage() throws Exception {
        Activity activity = open();
        RecyclerView content = activity.findViewById(R.id.rv_goods_pics);
        waitFor(() -> content.getChildCount() == 1);
        content.getChildAt(0).findViewById(R.id.rl_coanter).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // An OK result whose intent has no data adds nothing, so the list keeps its single tile.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertEquals(1, content.getAdapter().getItemCount());
    }

    @Test
    public void backReturnsTheFormToTheFormScreen() throws Exception {
        Activity activity = open();
        ((EditText) activity.findViewById(R.id.et_goods_bottom_des)).setText("Handle with care");
        // Back finishes the page with RESULT_OK and returns the form with the text typed so far,
        // so the earlier screen receives bottom_text.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SendGoodsDataBean form = (SendGoodsDataBean) shadowOf(activity).getResultIntent()
                .getSerializableExtra(EditGoodsDetailFragment.KEY_SEND_GOODS_DATA);
        assertEquals("Handle with care", form.bottom_text);
    }
}
