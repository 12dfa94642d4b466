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

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        long me = TestApp.login(server, "alice");
        server.store().get("users", me).addProperty("merchant", true);
    }

    @After
    public void tearDown() {
        AppConfigDataHandler.getInstance().setConfig(null);
        server.stop();
    }

    private Activity open() throws Exception {
        return open(0, new ArrayList<>());
    }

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
        form.price = 1250;
        form.score = 30;
        form.market_price = 1500;
        form.brand_id = brandId;
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ImageBean> photos = new ArrayList<>();
        photos.add(png(home, "teapot.png", 8, 8));
        photos.add(new ImageBean());
        EditGoodsDetailActivity.Companion.goDetailPage(home, form, photos, content);
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EditGoodsDetailActivity.class, request).setup().get();
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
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
        waitFor(() -> server.store().all("goods").size() == 1);
        JsonObject goods = server.store().all("goods").get(0);
        assertEquals("Teapot", goods.get("title").getAsString());
        assertEquals("Fine clay", goods.get("top_text").getAsString());
        String node = goods.getAsJsonArray("photos").get(0).getAsJsonObject().getAsJsonObject("image").get("node").getAsString();
        assertTrue(node, node.startsWith("public:"));
        waitFor(() -> screenText(activity).contains(activity.getString(R.string.publish_success)));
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
        GoodsBean published = shadowOf(activity).getNextStartedActivity().getParcelableExtra(GoodsDetailActivity.BUNDLE_GOODS);

        SendGoodsActivity.Companion.start(home, published);
        Activity edit = Robolectric.buildActivity(SendGoodsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> screenText(edit).contains("Tea"));
        assertEquals("12.5", ((EditText) edit.findViewById(R.id.et_goods_price)).getText().toString());
        assertEquals("Acme", ((CombinationButton) edit.findViewById(R.id.bt_brand)).getCombinedButtonRightTextView().getText().toString());
        long settled = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > settled);
        edit.findViewById(R.id.bt_next).performClick();
        Intent detail = shadowOf(edit).getNextStartedActivityForResult().intent;
        SendGoodsDataBean form = (SendGoodsDataBean) detail.getSerializableExtra(EditGoodsDetailFragment.KEY_SEND_GOODS_DATA);
        assertEquals(Integer.valueOf(1250), form.price);
        assertEquals(brandId, form.brand_id);

        Activity editDetail = Robolectric.buildActivity(EditGoodsDetailActivity.class, detail).setup().get();
        RecyclerView pictures = editDetail.findViewById(R.id.rv_goods_pics);
        waitFor(() -> pictures.getChildCount() == 2);
    }

    @Test
    public void backReturnsTheFormToTheFormScreen() throws Exception {
        Activity activity = open();
        ((EditText) activity.findViewById(R.id.et_goods_bottom_des)).setText("Handle with care");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SendGoodsDataBean form = (SendGoodsDataBean) shadowOf(activity).getResultIntent()
                .getSerializableExtra(EditGoodsDetailFragment.KEY_SEND_GOODS_DATA);
        assertEquals("Handle with care", form.bottom_text);
    }
}
