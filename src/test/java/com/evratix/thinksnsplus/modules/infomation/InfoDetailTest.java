/*
 * Exercises the news detail screen against a stub server. The news helper seeds an article
 * authored by alice, and open launches the screen with that id. Tests wait on the formatted like
 * and collect labels, read the fragment's mInfoBean or presenter through field, and check the user
 * id lists the server stores. The share test calls the presenter's success callback directly and
 * then waits for the server to record a share task.
 */
package com.evratix.thinksnsplus.modules.infomation;

import static com.evratix.thinksnsplus.TestApp.field;
import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evratix.baseproject.share.Share;
import com.evratix.baseproject.share.SharePolicy;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.data.beans.infomation.InfoBean;
import com.evratix.thinksnsplus.modules.infomation.detail.InfoDetailActivity;
import com.evratix.thinksnsplus.modules.infomation.detail.InfoDetailPresenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class InfoDetailTest {

    private ApiServer server;
    /**
     * Id of the logged-in alice; it is stored as author_id and is the user whose avatar the share
     * test changes.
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
     * Inserts a news row with a fixed title, summary and content authored by alice, and returns
     * its store id.
     */
    private long news() {
        JsonObject row = new JsonObject();
        row.addProperty("title", "Town news");
        row.addProperty("summary", "A summary");
        row.addProperty("content", "The whole article");
        row.addProperty("author_id", me);
        return server.store().insert("news", row).get("id").getAsLong();
    }

    private static Activity open(long id) {
        Intent intent = new Intent().putExtra(InfoDetailActivity.BUNDLE_INFO_ID, id);
        Activity activity = Robolectric.buildActivity(InfoDetailActivity.class, intent).setup().get();
        return activity;
    }

    private static void shows(Activity activity, int string, Object... args) {
        String text = activity.getString(string, args);
        waitFor(() -> screenText(activity).contains(text));
    }

    @Test
    public void showsTheArticleWithItsAuthorAndADeletedOneAsDeleted() {
        Activity activity = open(news());
        waitFor(() -> screenText(activity).contains("The whole article"));
        // The author is seeded only as author_id, so a name of alice shows the screen resolved the
        // user from that id.
        InfoBean info = field(field(activity, "mContanierFragment"), "mInfoBean");
        assertEquals("alice", info.author.getName());

        shows(open(404), R.string.info_has_be_deleted);
    }

    @Test
    public void likeAndCollectToggleOnTheServerAndFlipOnlyOnSuccess() {
        long id = news();
        Activity activity = open(id);
        // like_format is filled with the count, so reading 0 and then 1 checks the label after the
        // server has confirmed the like.
        shows(activity, R.string.like_format, 0);
        activity.findViewById(R.id.bt_like).performClick();
        // The like button is disabled until the request ends, so a second tap cannot send a
        // duplicate request.
        assertFalse("no second tap while the request runs", activity.findViewById(R.id.bt_like).isEnabled());
        shows(activity, R.string.like_format, 1);
        waitFor(() -> activity.findViewById(R.id.bt_like).isEnabled());
        activity.findViewById(R.id.bt_collect).performClick();
        assertFalse(activity.findViewById(R.id.bt_collect).isEnabled());
        shows(activity, R.string.collect_format, 1);
        waitFor(() -> activity.findViewById(R.id.bt_collect).isEnabled());
        assertEquals(1, server.store().get("news", id).getAsJsonArray("collected_user_ids").size());

        // Emptying liked_user_ids makes the next unlike one the server is expected to refuse. The
        // label must still read 1 and isLiked must stay true, so the screen changes only on
        // success.
        server.store().get("news", id).add("liked_user_ids", new JsonArray());
        activity.findViewById(R.id.bt_like).performClick();
        // waitFor polls a condition, so a deadline 500 ms ahead serves as a plain pause that lets
        // the refused request finish.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        shows(activity, R.string.like_format, 1);
        InfoBean info = field(field(activity, "mContanierFragment"), "mInfoBean");
        assertTrue("a refused unlike leaves the like", info.isLiked);

        // Collect still succeeds on the server, so its label must drop back to 0.
        activity.findViewById(R.id.bt_collect).performClick();
        shows(activity, R.string.collect_format, 0);
    }

    @Test
    public void momentsPosterCarriesTheAuthorsAvatarAndASuccessReportsTheShareTask() {
        // Stores a 20x20 picture and points alice's avatar url at the server's files route, so the
        // poster can load the author's avatar.
        long fileId = TestApp.storePicture(server, 20, 20);
        JsonObject url = new JsonObject();
        url.addProperty("url", server.baseUrl() + "files/" + fileId);
        server.store().get("users", me).add("avatar", url);

        Activity activity = open(news());
        waitFor(() -> screenText(activity).contains("Town news"));
        activity.findViewById(R.id.bt_share).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        shows(activity, R.string.weichat_loading);
        InfoDetailPresenter presenter = field(field(activity, "mContanierFragment"), "mPresenter");
        SharePolicy policy = field(presenter, "sharePolicy");
        // Share item 1 must fill both the raw bytes and the bitmap of the share content.
        assertNotNull(policy.getShareContent().getBytes());
        assertNotNull(policy.getShareContent().getBitmap());

        // Calling onSuccess directly drives the success path: the success text shows and one
        // share_tasks row must reach the server.
        presenter.onSuccess(Share.WEIXIN_CIRCLE, null);
        shows(activity, R.string.share_sccuess);
        waitFor(() -> server.store().all("share_tasks").size() == 1);
    }

    @Test
    public void aMiniCodeReplyThatIsNoImageEndsInShareFail() {
        // The QR endpoint answers with an empty JSON object, which is not an image, so the share
        // must end in share_fail.
        TestApp.answer(server, "POST", "/api/v2/wechat/mini/qrcode", call -> new JsonObject());
        Activity activity = open(news());
        waitFor(() -> screenText(activity).contains("Town news"));
        activity.findViewById(R.id.bt_share).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        shows(activity, R.string.share_fail);
    }
}
