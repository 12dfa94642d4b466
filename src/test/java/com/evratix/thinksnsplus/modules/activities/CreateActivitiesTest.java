/*
 * Covers the activities home and the create and edit form against a stub server. setUp logs in and
 * seeds two categories, keeping the Sports id so the publish test can check what the first radio
 * button maps to. Tests fill the EditTexts directly and attach a cover by answering the image
 * picker with a PNG from the cache dir. After clicking publish, they check the on-screen text, the
 * result intent of the finished screen, or the store rows. The validation test depends on the
 * exact order in which missing fields are reported.
 */
package com.evratix.thinksnsplus.modules.activities;

import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean;
import com.evratix.thinksnsplus.modules.activities.container.ActivitiesContainerActivity;
import com.evratix.thinksnsplus.modules.activities.create.CreateActivitiesActivity;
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
public class CreateActivitiesTest {

    private ApiServer server;
    /**
     * Id of the first seeded category; checking the first radio child must store this id as
     * category_id.
     */
    private long sportsId;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.login(server, "alice");
        sportsId = category("Sports");
        category("Music");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Inserts an activity_categories row with the given name and returns its store id.
     */
    private long category(String name) {
        JsonObject category = new JsonObject();
        category.addProperty("name", name);
        return server.store().insert("activity_categories", category).get("id").getAsLong();
    }

    /**
     * Replaces the field's whole text; passing an empty string clears it, which the edit test uses
     * to trigger the title check.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Blocks until the screen contains the text, then returns it so callers can use the call
     * inline.
     */
    private static String shows(Activity activity, String text) {
        waitFor(() -> screenText(activity).contains(text));
        return text;
    }

    private static void pickCover(Activity activity) throws Exception {
        File image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.iv_activity_cover).performClick();
        shadowOf(activity).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    @Test
    public void activitiesHomeShowsTheServersCategories() {
        Activity activity = Robolectric.buildActivity(ActivitiesContainerActivity.class).setup().get();
        shows(activity, "Sports");
        shows(activity, "Music");
    }

    @Test
    public void createdActivityUploadsItsCoverFirstAndReturnsTheServersBean() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called from a plain host activity so the test can capture the exact Intent it
        // builds and then launch the form with it.
        CreateActivitiesActivity.Companion.start(home, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(CreateActivitiesActivity.class, started).setup().get();
        RadioGroup categories = activity.findViewById(R.id.rg_activity_category);
        // The form loads its categories from the server. Waiting for two radio children ensures
        // both seeded categories are bound before one is checked.
        waitFor(() -> categories.getChildCount() == 2);

        pickCover(activity);
        type(activity, R.id.et_activity_title, "Run");
        type(activity, R.id.et_activity_content, "Five km");
        type(activity, R.id.et_activity_date, "2027-01-02 00:00:00");
        type(activity, R.id.et_activity_area, "North");
        type(activity, R.id.et_activity_address, "Park gate");
        ((RadioButton) categories.getChildAt(0)).setChecked(true);
        // Every field and the first category are set, so validation passes and publishing must
        // proceed to the upload and create requests.
        activity.findViewById(R.id.bt_publish).performClick();
        shows(activity, activity.getString(R.string.publishing));
        // A successful publish first shows the publishing text and then finishes the screen,
        // putting the created bean in the result intent under bundle_activities.
        waitFor(activity::isFinishing);

        ActivitiesBean created = shadowOf(activity).getResultIntent().getParcelableExtra("bundle_activities");
        JsonObject stored = server.store().get("activities", created.id);
        assertEquals("Run", stored.get("title").getAsString());
        assertEquals(sportsId, stored.get("category_id").getAsLong());
        // The avatar is a node such as public:12. substring(7) drops the seven characters of
        // public: and leaves 12, the files row whose size must be positive, which shows the cover
        // was uploaded.
        String node = created.avatar;
        assertTrue(node, node.startsWith("public:"));
        assertTrue(server.store().get("files", Long.parseLong(node.substring(7))).get("size").getAsInt() > 0);
        assertEquals("alice", created.creator.getName());
    }

    @Test
    public void theFormStopsAtTheFirstMissingFieldInThePresentersOrder() throws Exception {
        Activity activity = Robolectric.buildActivity(CreateActivitiesActivity.class).setup().get();
        // With nothing filled in, the first complaint must be about the cover, so the cover is
        // checked before any text field.
        activity.findViewById(R.id.bt_publish).performClick();
        shows(activity, activity.getString(R.string.choose_activity_cover_tip));

        pickCover(activity);
        type(activity, R.id.et_activity_title, "Run");
        type(activity, R.id.et_activity_content, "Five km");
        type(activity, R.id.et_activity_area, "North");
        activity.findViewById(R.id.bt_publish).performClick();
        // Date and address are still empty, and the expected tip is the time one, so the date is
        // checked before the address.
        shows(activity, activity.getString(R.string.choose_activity_time_tip));

        type(activity, R.id.et_activity_date, "2027-01-02");
        type(activity, R.id.et_activity_address, "Park gate");
        activity.findViewById(R.id.bt_publish).performClick();
        // All fields are filled but no category is chosen. Because no activities and no files rows
        // exist afterwards, validation must fail before the cover upload starts.
        shows(activity, activity.getString(R.string.choose_activity_category_tip));
        assertTrue(server.store().all("activities").isEmpty());
        assertTrue(server.store().all("files").isEmpty());
    }

    @Test
    public void editingChecksOnlyTitleAndContentAndUpdatesTheActivityById() {
        // Seeds a row directly and builds a bean with only id, title and content, so the edit form
        // starts from exactly what the caller passes in.
        JsonObject row = new JsonObject();
        row.addProperty("title", "Old");
        row.addProperty("content", "Text");
        row.addProperty("avatar", "public:99");
        row.addProperty("creator_id", 1);
        row.add("interested_user_ids", new com.google.gson.JsonArray());
        long id = server.store().insert("activities", row).get("id").getAsLong();
        ActivitiesBean bean = new ActivitiesBean();
        bean.id = id;
        bean.title = "Old";
        bean.content = "Text";
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CreateActivitiesActivity.Companion.startForEdit(home, bean, 7);
        // The edit start is read from getNextStartedActivityForResult, so startForEdit must launch
        // the form for a result.
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity activity = Robolectric.buildActivity(CreateActivitiesActivity.class, started).setup().get();
        assertEquals("Old", ((EditText) activity.findViewById(R.id.et_activity_title)).getText().toString());

        // Clearing the title must show the title tip. No cover, date, area or category was ever
        // set, and the later update still succeeds, so editing checks only title and content.
        type(activity, R.id.et_activity_title, "");
        activity.findViewById(R.id.bt_publish).performClick();
        shows(activity, activity.getString(R.string.choose_activity_title_tip));

        type(activity, R.id.et_activity_title, "New");
        activity.findViewById(R.id.bt_publish).performClick();
        shows(activity, activity.getString(R.string.updating));
        waitFor(activity::isFinishing);
        // The update must change the row with the seeded id, and the result bean must carry the
        // new title.
        assertEquals("New", server.store().get("activities", id).get("title").getAsString());
        assertEquals("New", ((ActivitiesBean) shadowOf(activity).getResultIntent().getParcelableExtra("bundle_activities")).title);
    }

    @Test
    public void backGoesToTheFormWhichClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(CreateActivitiesActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // A single back press on a fresh form finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
