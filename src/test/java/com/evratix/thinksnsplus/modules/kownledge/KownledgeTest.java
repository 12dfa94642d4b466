/*
 * Covers the knowledge module: the home pager with its category tabs and retry, permission-gated
 * publishing and toolbar navigation, keyword search with saved history, the pay popup driven by
 * the user's currency sum, and how the chapter screens get their presenters. setUp logs in as
 * alice and seeds two categories plus two knowledge rows under Music, one scored 150 and one
 * scored 0. The pay test depends on these values. Screen launches are checked by reading the class
 * of the next started intent. List rows are located with a recursive exact-text search over the
 * view tree and clicked.
 */
package com.evratix.thinksnsplus.modules.kownledge;

import static com.evratix.thinksnsplus.TestApp.field;
import static com.evratix.thinksnsplus.TestApp.screenText;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.knowledge.KownCategorysBean;
import com.evratix.thinksnsplus.modules.kownledge.chapter.detail.ChapterDetailActivity;
import com.evratix.thinksnsplus.modules.kownledge.chapter.list.ChapterListActivity;
import com.evratix.thinksnsplus.modules.kownledge.container.KownledgeContainerActivity;
import com.evratix.thinksnsplus.modules.kownledge.create.CreateKownledgeActivity;
import com.evratix.thinksnsplus.modules.kownledge.detail.container.KownledgeDetailContainerActivity;
import com.evratix.thinksnsplus.modules.kownledge.list.buyed.KownledgeBuyedActivity;
import com.evratix.thinksnsplus.modules.kownledge.search.SearchKownContainerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class KownledgeTest {

    private ApiServer server;
    private long me;
    /**
     * Id of the Music category, which all seeded knowledge rows belong to.
     */
    private long music;
    /**
     * Id of the row scored 150, the one the pay test buys.
     */
    private long guitar;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        me = TestApp.login(server, "alice");
        music = category("Music");
        category("Cooking");
        guitar = knowledge(music, "Guitar basics", 150);
        knowledge(music, "Piano basics", 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private long category(String name) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        return server.store().insert("knowledge_categories", row).get("id").getAsLong();
    }

    /**
     * Inserts a knowledge row whose subtitle is derived from the title; score is the amount the
     * pay popup compares against the user's currency sum.
     */
    private long knowledge(long category, String title, long score) {
        JsonObject row = new JsonObject();
        row.addProperty("category_id", category);
        row.addProperty("title", title);
        row.addProperty("subtitle", title + " for beginners");
        row.addProperty("score", score);
        return server.store().insert("knowledge", row).get("id").getAsLong();
    }

    /**
     * Returns the class name of the activity most recently started from the given screen; callers
     * use it to check which screen a click opened.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsAllThenEachCategoryAndItsKnowledgeAndRetriesAfterAFailure() {
        // While logged out the category load fails: the retry icon iv_delete becomes visible and
        // the pager stays INVISIBLE.
        TestApp.logout();
        FragmentActivity activity = Robolectric.buildActivity(KownledgeContainerActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_fragment);
        waitFor(() -> activity.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, pager.getVisibility());

        // After logging in again, tapping the retry icon must reload. The pager then shows three
        // pages, All plus the two categories, and the retry icon is hidden again.
        TestApp.login(server, "alice");
        activity.findViewById(R.id.iv_delete).performClick();
        waitFor(() -> pager.getVisibility() == View.VISIBLE && pager.getAdapter().getCount() == 3);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_delete).getVisibility());
        assertTrue(screenText(activity).contains("All"));
        waitFor(() -> screenText(activity).contains("Guitar basics") && screenText(activity).contains("Piano basics"));

        // Moving to page 2 must mark the category at index 2 as chosen and clear index 0 (All) in
        // the first fragment's categories list.
        pager.setCurrentItem(2);
        List<KownCategorysBean> categories = field(activity.getSupportFragmentManager().getFragments().get(0), "categories");
        assertTrue(categories.get(2).isChoosed());
        assertFalse(categories.get(0).isChoosed());
    }

    @Test
    public void homeButtonsCheckThePublishPermissionAndOpenTheirScreens() {
        Activity activity = Robolectric.buildActivity(KownledgeContainerActivity.class).setup().get();
        waitFor(() -> screenText(activity).contains("Music"));
        // Without the knowledge-publish permission, the publish button only shows the
        // no-permission message.
        activity.findViewById(R.id.iv_pub_kown).performClick();
        waitFor(() -> screenText(activity).contains(activity.getString(R.string.you_have_no_permission_for_pub_kown)));

        JsonArray permissions = new JsonArray();
        permissions.add("knowledge-publish");
        server.store().get("users", me).add("permissions", permissions);
        // refreshLogin picks up the added permission, and a fresh screen is built so that it
        // starts from the updated user.
        TestApp.refreshLogin(server);
        Activity again = Robolectric.buildActivity(KownledgeContainerActivity.class).setup().get();
        again.findViewById(R.id.iv_pub_kown).performClick();
        assertEquals(CreateKownledgeActivity.class.getName(), next(again));
        // The right toolbar icon opens search, the right text opens the bought list, and the left
        // item finishes the screen.
        again.findViewById(R.id.tv_goods_conainer_toolbar_right).performClick();
        assertEquals(SearchKownContainerActivity.class.getName(), next(again));
        again.findViewById(R.id.tv_goods_conainer_toolbar_right_text).performClick();
        assertEquals(KownledgeBuyedActivity.class.getName(), next(again));
        again.findViewById(R.id.tv_goods_conainer_toolbar_left).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void searchShowsTheHistoryThenEveryCategoryPageSearchesTheKeyword() {
        // Seeds the saved history under search_history_1 as newline-separated entries, Piano and
        // then Guitar.
        AppApplication.getPreferences().edit().putString("search_history_1", "Piano\nGuitar").commit();
        FragmentActivity activity = Robolectric.buildActivity(SearchKownContainerActivity.class).setup().get();
        TestApp.waitFor(() -> screenText(activity).contains("Guitar"));
        View history = activity.findViewById(R.id.fragment_container);
        EditText keyword = activity.findViewById(R.id.fragment_goods_search_edittext);

        // A keyword of only spaces is ignored, so the history view stays visible.
        keyword.setText("  ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, history.getVisibility());

        keyword.setText("Guitar");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two searches in a row, before the pages have loaded, must still bind the pager once,
        // giving three pages and no more.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, history.getVisibility());
        ViewPager pager = activity.findViewById(R.id.vp_fragment);
        waitFor(() -> screenText(activity).contains("Guitar basics"));
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("a second search before the pages came binds them once", 3, pager.getAdapter().getCount());
        // Each page lists only matches for the keyword, so Piano basics must never appear.
        assertFalse(screenText(activity).contains("Piano basics"));

        // A new search screen reads the saved history. It must hold two rows with Guitar first, so
        // searching an existing entry moves it to the top instead of adding a duplicate.
        FragmentActivity next = Robolectric.buildActivity(SearchKownContainerActivity.class).setup().get();
        View rows = next.getSupportFragmentManager().getFragments().get(1).requireView();
        assertEquals(2, ((android.view.ViewGroup) rows).getChildCount());
        assertEquals("Guitar", ((android.widget.TextView) ((android.view.ViewGroup) rows).getChildAt(0)).getText().toString());
    }

    @Test
    public void searchingAHistoryItemSearchesIt() {
        AppApplication.getPreferences().edit().putString("search_history_1", "Piano").commit();
        FragmentActivity activity = Robolectric.buildActivity(SearchKownContainerActivity.class).setup().get();
        waitFor(() -> screenText(activity).contains("Piano"));
        // Fragment index 1 is the history list; tapping its first row must put Piano into the
        // keyword field and run that search.
        Fragment historyFragment = activity.getSupportFragmentManager().getFragments().get(1);
        ((android.view.ViewGroup) historyFragment.requireView()).getChildAt(0).performClick();
        waitFor(() -> screenText(activity).contains("Piano basics"));
        assertEquals("Piano", ((EditText) activity.findViewById(R.id.fragment_goods_search_edittext)).getText().toString());
    }

    @Test
    public void payPopupTellsWhetherTheBalanceIsEnoughAndBuysOncePerBurst() {
        JsonObject cover = new JsonObject();
        cover.addProperty("url", "http://localhost/cover.png");
        // Gives the Guitar row a cover url and adds Drums at 80 as a second price for the end of
        // the test.
        server.store().get("knowledge", guitar).add("cover", cover);
        knowledge(music, "Drums basics", 80);
        JsonObject currency = new JsonObject();
        currency.addProperty("sum", 100);
        // currency.sum is alice's balance. The same JsonObject is kept so the test can raise the
        // balance later and read it back after paying.
        server.store().get("users", me).add("currency", currency);
        TestApp.refreshLogin(server);
        Activity list = Robolectric.buildActivity(KownledgeContainerActivity.class).setup().get();
        waitFor(() -> screenText(list).contains("Guitar basics"));
        findText(list.getWindow().getDecorView(), "Guitar basics").performClick();
        android.content.Intent opened = shadowOf(list).getNextStartedActivity();
        // Writing the intent to a Parcel fails if its extras cannot be parceled, so this checks
        // the detail arguments survive a real launch.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        opened.writeToParcel(parcel, 0);
        parcel.recycle();
        Activity detail = Robolectric.buildActivity(KownledgeDetailContainerActivity.class, opened).setup().get();

        detail.findViewById(R.id.tv_kown_buy).performClick();
        // Guitar costs 150 against a balance of 100. The 50 short is shown as 5.00, one tenth of
        // the shortfall.
        waitFor(() -> screenText(detail).contains(detail.getString(R.string.kown_pay_score_not_enough, "gold", 100L, "5.00")));
        View tips = detail.getWindow().getDecorView().findViewById(R.id.tv_kown_tips);
        ((View) tips.getParent()).findViewById(R.id.iv_close).performClick();
        assertFalse(screenText(detail).contains("¥5.00"));

        currency.addProperty("sum", 200);
        TestApp.refreshLogin(server);
        // The balance is raised to 200 and a new detail screen is built, so the popup must now
        // report the balance as enough.
        Activity rich = Robolectric.buildActivity(KownledgeDetailContainerActivity.class, detail.getIntent()).setup().get();
        rich.findViewById(R.id.tv_kown_buy).performClick();
        waitFor(() -> screenText(rich).contains(rich.getString(R.string.kown_pay_score_enough, "gold", 200L)));
        View pay = ((View) rich.getWindow().getDecorView().findViewById(R.id.tv_kown_tips).getParent()).findViewById(R.id.tv_kown_buy);
        // Two quick taps on pay must buy only once, so the balance falls from 200 to 50 and no
        // already-bought message appears.
        pay.performClick();
        pay.performClick();
        waitFor(() -> screenText(rich).contains(rich.getString(R.string.pay_success)));
        // A short pause lets a possible second purchase request reach the server before the
        // balance is read.
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(50, currency.get("sum").getAsLong());
        assertFalse("a second purchase would be refused", screenText(rich).contains("Already bought"));

        // Drums costs 80 against the 50 left, so the popup must show 30 short as 3.00 using the
        // post-purchase balance without a refreshLogin.
        findText(list.getWindow().getDecorView(), "Drums basics").performClick();
        Activity drums = Robolectric.buildActivity(KownledgeDetailContainerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        drums.findViewById(R.id.tv_kown_buy).performClick();
        waitFor(() -> screenText(drums).contains(drums.getString(R.string.kown_pay_score_not_enough, "gold", 50L, "3.00")));
    }

    @Test
    public void chapterScreensGetTheirPresentersWithTheKnowledgeRepository() {
        // Both chapter screens must get presenters that hold the knowledge repository.
        Activity detail = Robolectric.buildActivity(ChapterDetailActivity.class).setup().get();
        assertNotNull(field(field(detail, "mPresenter"), "kownledgeRepository"));
        FragmentActivity list = Robolectric.buildActivity(ChapterListActivity.class).setup().get();
        Object presenter = field(list.getSupportFragmentManager().getFragments().get(0), "mKownledgeListPresenter");
        assertNotNull(field(presenter, "kownledgeRepository"));
        // The list fragment's mKownledgeListPresenter and mPresenter must be the same instance.
        assertEquals(presenter, field(list.getSupportFragmentManager().getFragments().get(0), "mPresenter"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly,
     * returning null when nothing matches. Callers click the result directly, so a missing row
     * fails the test with a NullPointerException.
     */
    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
