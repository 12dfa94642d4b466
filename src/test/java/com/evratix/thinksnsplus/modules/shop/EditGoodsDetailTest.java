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

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean;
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
        server.stop();
    }

    private Activity open() throws Exception {
        JsonObject category = new JsonObject();
        category.addProperty("name", "Tea");
        SendGoodsDataBean form = new SendGoodsDataBean();
        form.type = "member";
        form.title = "Teapot";
        form.category_id = server.store().insert("goods_categories", category).get("id").getAsInt();
        form.price = 1250;
        form.score = 30;
        form.market_price = 1500;
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        File image = new File(home.getCacheDir(), "teapot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageBean photo = new ImageBean();
        photo.setImgUrl(image.getPath());
        ArrayList<ImageBean> photos = new ArrayList<>();
        photos.add(photo);
        photos.add(new ImageBean());
        EditGoodsDetailActivity.Companion.goDetailPage(home, form, photos, new ArrayList<>());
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
