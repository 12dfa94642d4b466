/*
 * Drives the activity detail screen under Robolectric against a stub API server. Each test logs in
 * as alice, seeds an activity row with the activity helper, opens the screen with that id, and
 * then waits on rendered text or view state. The tests cover interest toggling, deletion by the
 * creator, a want-join event and the share panel, and they check both the screen and the server's
 * store. Some assertions reach private state through field, going from the activity to
 * mContanierFragment and then to its bean or presenter. The server is started before every test
 * and stopped after it, so seeded rows never carry over between tests.
 */
package com.evratix.thinksnsplus.modules.activities;

import static com.evratix.thinksnsplus.TestApp.field;
import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Button;

import com.evratix.baseproject.share.SharePolicy;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean;
import com.evratix.thinksnsplus.modules.activities.detail.ActivitiesDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.simple.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesDetailTest {

    private ApiServer server;
    /**
     * Id returned by logging in alice; it is passed as creator so alice owns every seeded
     * activity.
     */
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
     * Inserts an activity with a fixed title and content and returns the id the store assigns. The
     * interested count and the interested_user_ids list are set independently. For example,
     * activity(me, 0, me) lists alice as interested while the count reads 0.
     */
    private long activity(long creator, int interested, Long... interestedUsers) {
        JsonObject row = new JsonObject();
        row.addProperty("title", "Run");
        row.addProperty("content", "Five km in the park");
        row.addProperty("creator_id", creator);
        row.addProperty("interesteds_count", interested);
        row.addProperty("want_joins_count", 0);
        JsonArray ids = new JsonArray();
        for (Long id : interestedUsers) {
            ids.add(id);
        }
        row.add("interested_user_ids", ids);
        return server.store().insert("activities", row).get("id").getAsLong();
    }

    /**
     * Launches the detail screen through Robolectric's full lifecycle, passing the id under
     * BUNDLE_ACTIVITY_ID.
     */
    private static Activity open(long id) {
        Intent intent = new Intent().putExtra(ActivitiesDetailActivity.BUNDLE_ACTIVITY_ID, id);
        return Robolectric.buildActivity(ActivitiesDetailActivity.class, intent).setup().get();
    }

    /**
     * Formats the string resource with args the same way the screen must render it, then polls
     * until that exact text is on screen. This way a count such as 1 is checked as displayed text.
     */
    private static void shows(Activity activity, int string, Object... args) {
        String text = activity.getString(string, args);
        waitFor(() -> screenText(activity).contains(text));
    }

    @Test
    public void showsTheServersActivityAndADeletedOneAsDeleted() {
        Activity activity = open(activity(me, 0));
        waitFor(() -> screenText(activity).contains("Five km in the park"));
        shows(activity, R.string.activity_intrest_noperson);

        // 404 is an id this test never seeded; opening it must show the deleted message instead of
        // any content.
        shows(open(404), R.string.activity_has_be_deleted);
    }

    @Test
    public void interestTogglesOnTheServerAndTheCountNeverFallsBelowZero() {
        // The row lists alice as interested with a count of 0, so the first click is an
        // un-interest and the count must stay at 0 instead of going to -1.
        long id = activity(me, 0, me);
        Activity activity = open(id);
        Button interest = activity.findViewById(R.id.bt_interest);
        waitFor(() -> screenText(activity).contains("Run"));

        interest.performClick();
        // The button is disabled while the request runs, which blocks a second tap; waiting for it
        // to be enabled again marks the end of the request.
        assertFalse(interest.isEnabled());
        waitFor(interest::isEnabled);
        // The bean is read from the container fragment so the test checks the in-memory state the
        // screen renders, not just the label.
        ActivitiesBean bean = field(field(activity, "mContanierFragment"), "mActivitiesBean");
        assertFalse(bean.isInterested);
        assertEquals(0, bean.interesteds_count);
        assertEquals(0, server.store().get("activities", id).getAsJsonArray("interested_user_ids").size());

        interest.performClick();
        shows(activity, R.string.activity_intrest_person_format, 1);
        assertTrue(bean.isInterested);

        // Replacing the stored ids with an empty array means the server no longer lists alice. The
        // next cancel is expected to be refused, so the bean must keep isInterested and a count of
        // 1.
        server.store().get("activities", id).add("interested_user_ids", new JsonArray());
        interest.performClick();
        waitFor(interest::isEnabled);
        assertTrue("a refused cancel leaves the interest", bean.isInterested);
        assertEquals(1, bean.interesteds_count);
    }

    @Test
    public void theCreatorDeletesTheActivityOnTheServer() {
        long id = activity(me, 0);
        Activity activity = open(id);
        waitFor(() -> screenText(activity).contains("Run"));
        activity.findViewById(R.id.bt_delete).performClick();
        // Deletion finishes the screen, and only after that is the store checked for the missing
        // row.
        waitFor(activity::isFinishing);
        assertNull(server.store().get("activities", id));
    }

    @Test
    public void aWantJoinEventReachesTheScreenThroughThePresenter() {
        long id = activity(me, 0);
        Activity activity = open(id);
        waitFor(() -> screenText(activity).contains("Run"));
        // Posts the activity id as an int under the activity_want_join tag; the screen must raise
        // the want-join count from the seeded 0 to 1.
        EventBus.getDefault().post((int) id, "activity_want_join");
        shows(activity, R.string.activity_want_join_person_format, 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharingToWechatFailsWithoutWechatAndMomentsBuildsThePosterWithTheCover() {
        // A solid red 60x30 PNG is stored base64-encoded in files and linked as the avatar through
        // a public:<id> node. The poster's pixel at (10, 10) can then be compared with red.
        Bitmap red = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        JsonObject file = new JsonObject();
        file.addProperty("data", Base64.getEncoder().encodeToString(png.toByteArray()));
        long id = activity(me, 2);
        server.store().get("activities", id).addProperty("avatar", "public:" + server.store().insert("files", file).get("id").getAsLong());
        Activity activity = open(id);
        ImageView cover = activity.findViewById(R.id.iv_activity_cover);
        // Waiting for a BitmapDrawable ensures the cover has loaded before sharing, because the
        // poster is built from it.
        waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);
        activity.findViewById(R.id.bt_share).performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // The share panel must offer exactly two items; item 0 is expected to fail here and report
        // share_fail.
        assertEquals(2, panel.getListView().getAdapter().getCount());
        panel.getListView().performItemClick(null, 0, 0);
        shows(activity, R.string.share_fail);

        activity.findViewById(R.id.bt_share).performClick();
        // Item 1 builds a poster: the loading text appears, the share content holds a QR bitmap
        // and a poster that starts with the red cover, and exactly one mini_tokens row is created.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        shows(activity, R.string.weichat_loading);
        SharePolicy policy = field(field(field(activity, "mContanierFragment"), "mPresenter"), "sharePolicyImpl");
        assertNotNull("the download QR code", policy.getShareContent().getCatLogoBitmap());
        Bitmap poster = policy.getShareContent().getBitmap();
        assertEquals("the poster starts with the cover", Color.RED, poster.getPixel(10, 10));
        assertEquals(1, server.store().all("mini_tokens").size());
    }

    @Test
    public void aPosterWithoutAMiniProgramTokenEndsInShareFail() {
        Activity activity = open(activity(me, 0));
        waitFor(() -> screenText(activity).contains("Run"));
        activity.findViewById(R.id.bt_share).performClick();
        // Logging out after the panel opens but before item 1 is chosen leaves no token to fetch,
        // so the share must end in share_fail with no mini_tokens row stored.
        TestApp.logout();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        shows(activity, R.string.share_fail);
        assertTrue(server.store().all("mini_tokens").isEmpty());
    }

    @Test
    public void aMiniCodeReplyThatIsNoImageEndsInShareFail() {
        // The QR endpoint is made to answer with an empty JSON object, which is not an image, so
        // building the poster must end in share_fail.
        TestApp.answer(server, "POST", "/api/v2/wechat/mini/qrcode", call -> new JsonObject());
        Activity activity = open(activity(me, 0));
        waitFor(() -> screenText(activity).contains("Run"));
        activity.findViewById(R.id.bt_share).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        shows(activity, R.string.share_fail);
    }
}
