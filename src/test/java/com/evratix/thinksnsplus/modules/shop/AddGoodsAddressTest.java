/*
 * Robolectric tests cover the shipping address screens against a stub API server: adding an
 * address from the list, showing a refusal from the server, editing and deleting an address, and
 * picking an area from three levels. Each test builds an activity from the intent that the screen
 * before it started for a result, then hands the result intent back with receiveResult so the
 * earlier screen can update. The type helper sets a field and idles the main looper, and findText
 * searches the whole window for a TextView with an exact text. The server's "addresses" and
 * "areas" tables are seeded directly and read back to check what the screens sent.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;
import com.evratix.thinksnsplus.modules.shop.goods.address.add.AddGoodsAddressActivity;
import com.evratix.thinksnsplus.modules.shop.goods.address.area.AreaListActivity;
import com.evratix.thinksnsplus.modules.shop.goods.address.list.GoodsAddressListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AddGoodsAddressTest {

    private ApiServer server;
    private long me;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        me = TestApp.login(server, "alice");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idling the main looper after setText lets queued main-thread work run before the next
     * assertion, including the work that enables or disables the submit button.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewAddressIsSubmittableOnlyWithNamePhoneAndDetailAndIsCreatedOnTheServer() {
        Activity list = Robolectric.buildActivity(GoodsAddressListActivity.class).setup().get();
        // The list starts the add screen for a result, and the captured intent is used twice: to
        // build the add screen and to route its result back to the list.
        findText(list, list.getString(R.string.add_new_address)).performClick();
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity activity = Robolectric.buildActivity(AddGoodsAddressActivity.class, add).setup().get();
        // The name is typed with spaces around it, and the stored name is later checked without
        // them, so the screen trims before sending.
        type(activity, R.id.et_address_username, "  Alice ");
        type(activity, R.id.et_address_phone, "555 0100");
        // A name and a phone alone are not enough, and the submit button turns on only once the
        // detail field is filled.
        assertFalse(activity.findViewById(R.id.bt_regist).isEnabled());
        type(activity, R.id.et_address_des, "1 Main St");
        assertTrue(activity.findViewById(R.id.bt_regist).isEnabled());

        CombinationButton isDefault = activity.findViewById(R.id.sw_default_address);
        assertEquals(activity.getString(R.string.address_default), isDefault.getCombinedButtonLeftText().getText().toString());
        // Tapping the right image of the default switch flips it, and its tag holds the drawable
        // resource now shown, btn_open for on.
        isDefault.getCombinedButtonImgRight().performClick();
        assertEquals(R.mipmap.btn_open, isDefault.getCombinedButtonImgRight().getTag());

        activity.findViewById(R.id.bt_regist).performClick();
        // Submitting is asynchronous, so the test waits until the screen finishes itself after the
        // server replies.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GoodsAddressBean created = shadowOf(activity).getResultIntent().getParcelableExtra("bundle_goods_address");
        JsonObject stored = server.store().get("addresses", created.getId());
        assertEquals("Alice", stored.get("name").getAsString());
        assertTrue(stored.get("is_default").getAsBoolean());
        assertEquals(me, stored.get("user_id").getAsLong());
        // Passing the result back lets the list show the new row as name and phone, a newline,
        // then the detail.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        waitFor(() -> findText(list, "Alice 555 0100\n1 Main St") != null);
    }

    @Test
    public void aRefusedAddressShowsTheServersMessage() {
        // Logging out makes the server refuse the request; its "Unauthenticated" message is shown
        // and the form stays open.
        TestApp.logout();
        Activity activity = Robolectric.buildActivity(AddGoodsAddressActivity.class).setup().get();
        type(activity, R.id.et_address_username, "Alice");
        type(activity, R.id.et_address_phone, "555");
        type(activity, R.id.et_address_des, "1 Main St");
        activity.findViewById(R.id.bt_regist).performClick();
        waitFor(() -> screenText(activity).contains("Unauthenticated"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAddressLongPressedInTheListIsEditedAndDeletedOnTheServer() {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", me);
        row.addProperty("name", "Alice");
        row.addProperty("phone", "555");
        row.addProperty("detail", "1 Main St");
        row.addProperty("is_default", true);
        // The seeded row starts as the default address, so the toggle later turns it off.
        long id = server.store().insert("addresses", row).get("id").getAsLong();
        Activity list = Robolectric.buildActivity(GoodsAddressListActivity.class).setup().get();
        waitFor(() -> findText(list, "Alice 555\n1 Main St") != null);
        // A long press, not a tap, opens the editor for the existing address.
        findText(list, "Alice 555\n1 Main St").performLongClick();
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity activity = Robolectric.buildActivity(AddGoodsAddressActivity.class, intent).setup().get();
        // The editor is prefilled from the address passed in the intent.
        assertEquals("1 Main St", ((EditText) activity.findViewById(R.id.et_address_des)).getText().toString());
        type(activity, R.id.et_address_des, "2 High St");
        ((CombinationButton) activity.findViewById(R.id.sw_default_address)).getCombinedButtonImgRight().performClick();
        activity.findViewById(R.id.bt_regist).performClick();
        waitFor(activity::isFinishing);
        assertEquals("2 High St", server.store().get("addresses", id).get("detail").getAsString());
        assertFalse(server.store().get("addresses", id).get("is_default").getAsBoolean());
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        waitFor(() -> findText(list, "Alice 555\n2 High St") != null);

        // A second editor built from the same intent is used for the delete path.
        Activity again = Robolectric.buildActivity(AddGoodsAddressActivity.class, intent).setup().get();
        TextView delete = findText(again, again.getString(R.string.delete));
        delete.performClick();
        // Delete opens a popup sheet, read as the latest popup window, whose first item confirms
        // the deletion.
        LinearLayout sheet = (LinearLayout) shadowOf(again.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(again.getString(R.string.delete_address), ((TextView) sheet.findViewById(R.id.tv_pop_item1)).getText().toString());
        sheet.findViewById(R.id.tv_pop_item1).performClick();
        waitFor(() -> screenText(again).contains(again.getString(R.string.delete_success)));
        assertNull(server.store().get("addresses", id));
        assertFalse(again.isFinishing());
        // The screen does not finish at once after a successful delete; advancing the clock by 2
        // seconds lets the delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(again.isFinishing());
        // The deleted id comes back as an int extra, so the long id is cast before comparing.
        assertEquals((int) id, shadowOf(again).getResultIntent().getIntExtra("bundle_goods_address_delete_id", 0));
    }

    /**
     * Inserts an area under parent, where 0 marks a top-level area, and returns its id; postcode
     * may be null.
     */
    private long area(long parent, String name, String postcode) {
        JsonObject row = new JsonObject();
        row.addProperty("parent_id", parent);
        row.addProperty("name", name);
        row.addProperty("postcode", postcode);
        return server.store().insert("areas", row).get("id").getAsLong();
    }

    @Test
    public void theAreaIsPickedFromTheServersAreasAndCopiedIntoTheForm() {
        // This builds a tree of three levels, Coastal > Harbor > Old Town, plus an Inland area at
        // the top level that is not picked.
        long province = area(0, "Coastal", null);
        long city = area(province, "Harbor", null);
        area(city, "Old Town", "100200");
        area(0, "Inland", null);
        Activity activity = Robolectric.buildActivity(AddGoodsAddressActivity.class).setup().get();
        activity.findViewById(R.id.tv_belong_area).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AreaListActivity.class.getName(), request.getComponent().getClassName());
        // The address form asks the picker for level 2 through the "bundle_current_level" extra.
        assertEquals(2, request.getIntExtra("bundle_current_level", 0));

        Activity areas = Robolectric.buildActivity(AreaListActivity.class, request).setup().get();
        // Each name is waited for because every level loads from the server after the previous
        // tap; after the third tap the picker finishes by itself.
        for (String name : new String[]{"Coastal", "Harbor", "Old Town"}) {
            waitFor(() -> findText(areas, name) != null);
            findText(areas, name).performClick();
        }
        assertTrue(areas.isFinishing());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        // The picked names are joined by single spaces in the form's area field.
        assertEquals("Coastal Harbor Old Town", ((TextView) activity.findViewById(R.id.tv_belong_area)).getText().toString());
    }

    private static TextView findText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * A depth-first, pre-order search that returns the first TextView whose whole text equals the
     * text given, or null if none does. Because the match is exact, a row has to be looked up with
     * its full text, including the newline.
     */
    private static TextView find(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
