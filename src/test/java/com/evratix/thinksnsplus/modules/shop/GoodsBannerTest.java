/*
 * Robolectric tests for the goods media banner and the full-screen image viewer it opens, run
 * against a stub API server that serves the pictures. Each test starts a fresh server and a bare
 * FragmentActivity, builds GoodsBean media through small helpers, and then attaches a banner
 * fragment or starts GoodsDetailActivity and inspects its views. The viewer is found as a direct
 * child of the activity's decor view, so its presence or absence there is how opening and closing
 * are checked. Banner and viewer pages are bound after their adapters are set, so tests wait for
 * pager children before tapping them.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.TestApp.field;
import static com.evratix.thinksnsplus.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evratix.baseproject.widget.indicator_expand.ScaleCircleNavigator;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.TestApp;
import com.evratix.thinksnsplus.data.beans.image_list.ImageListPopBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsBannerImageFragment;
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsBannerVideoFragment;
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity;
import com.evratix.thinksnsplus.widget.popwindow.TSShowImageListPop;
import com.github.piasy.biv.view.BigImageView;
import com.lxj.xpopup.core.BottomListPopupView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsBannerTest {

    /**
     * Restarted for every test in setUp and stopped in tearDown; every image URL below points at
     * it.
     */
    private ApiServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String image() {
        // Joins the server's base URL, the files path and the name that TestApp.storePicture
        // returns for this server.
        return server.baseUrl() + "files/" + TestApp.storePicture(server, 30, 20);
    }

    /**
     * A null video leaves media.video unset, which makes the entry a plain image; a non-null one
     * makes it a video entry.
     */
    private static GoodsBean.MediaBean media(String image, String video) {
        GoodsBean.MediaBean media = new GoodsBean.MediaBean();
        media.image = new GoodsBean.FileBean();
        media.image.url = image;
        if (video != null) {
            media.video = new GoodsBean.FileBean();
            media.video.url = video;
        }
        return media;
    }

    private GoodsBean goods(GoodsBean.MediaBean... photos) {
        GoodsBean goods = new GoodsBean();
        goods.title = "Teapot";
        // Arrays.asList over the varargs gives an empty list when no media are passed; one test
        // sets photos to null afterwards to cover a missing list.
        goods.photos = Arrays.asList(photos);
        return goods;
    }

    private View show(Fragment fragment) {
        // commitNow runs the transaction synchronously, so requireView below already has the
        // fragment's view instead of throwing.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    /**
     * Returns the first TSShowImageListPop attached directly to the decor view, or null once the
     * viewer has been removed.
     */
    private TSShowImageListPop viewer() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TSShowImageListPop) {
                return (TSShowImageListPop) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void imageBannerShowsTheImagesWithTheTitleAndOpensThemFullScreenFollowingTheViewer() {
        // Three images, with only the middle one also carrying a video.
        View view = show(GoodsBannerImageFragment.Companion.newInstance(goods(media(image(), null), media(image(), "v.mp4"), media(image(), null))));
        Banner banner = view.findViewById(R.id.item_banner);
        assertEquals("the video entry is skipped", 2, banner.getViewPager().getAdapter().getCount());
        // Pages are created after the adapter count is known, so the test waits for both children
        // before tapping one.
        TestApp.waitFor(() -> banner.getViewPager().getChildCount() == 2);
        assertTrue(TestApp.screenText(activity).contains("Teapot"));

        // Tapping the first banner page must attach the viewer to the window.
        banner.getViewPager().getChildAt(0).performClick();
        TSShowImageListPop viewer = viewer();
        assertNotNull(viewer);
        // The viewer holds the same two images as the banner.
        assertEquals(2, viewer.pager.getAdapter().getCount());
        MagicIndicator indicator = viewer.findViewById(R.id.indicator);
        // With two pages the indicator uses a ScaleCircleNavigator; the single-image test expects
        // no navigator at all.
        assertTrue(indicator.getNavigator() instanceof ScaleCircleNavigator);

        waitFor(() -> viewer.pager.getChildCount() == 2);
        // Moving the viewer to page 1 must move the banner and the indicator's selection with it,
        // so all three share one position.
        viewer.pager.setCurrentItem(1);
        assertEquals(1, banner.getViewPager().getCurrentItem());
        assertEquals(1, ((ScaleCircleNavigator) indicator.getNavigator()).getSelected());

        // A tap on a viewer page dismisses it, leaving no viewer in the decor view.
        viewer.pager.getChildAt(0).performClick();
        assertNull(viewer());
    }

    @Test
    public void oneImageHasNoIndicatorAndALongPressOffersSaveOrCancel() {
        ImageView source = new ImageView(activity);
        // Shows one image anchored on a detached ImageView, with every flag off.
        TSShowImageListPop.Companion.showOneImage(activity, new ImageListPopBean(image(), null, null, false, false, false), source);
        TSShowImageListPop viewer = viewer();
        assertNull(((MagicIndicator) viewer.findViewById(R.id.indicator)).getNavigator());

        waitFor(() -> viewer.pager.getChildCount() == 1);
        // A long press opens the mSavePop menu, read by reflection; its first item is the save
        // entry, and tapping the second hides the menu again.
        viewer.pager.getChildAt(0).performLongClick();
        BottomListPopupView menu = field(viewer, "mSavePop");
        assertTrue(menu.isShow());
        ViewGroup items = (ViewGroup) menu.getChildAt(0);
        assertEquals(activity.getString(R.string.save_to_photo), ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(1).performClick();
        assertFalse(menu.isShow());
    }

    @Test
    public void theOriginalPhotoIsOfferedUntilCachedThenLoadedWithItsProgress() {
        String url = image();
        List<Object> images = new ArrayList<>();
        images.add(new ImageListPopBean(url, null, null, false, false, false));
        // Differs from the first entry only in its last flag, and the test expects this page to be
        // drawn as a BigImageView.
        images.add(new ImageListPopBean(image(), null, null, false, false, true));
        TSShowImageListPop.Companion.showLargeImageList(activity, images, new ImageView(activity), 0, null);
        TSShowImageListPop viewer = viewer();
        TextView origin = viewer.findViewById(R.id.originPhoto);
        waitFor(() -> viewer.pager.getChildCount() == 2);
        // Before any tap, the origin-photo button is shown for the first page.
        assertEquals(View.VISIBLE, origin.getVisibility());
        assertTrue("a big image shows in a BigImageView", viewer.pager.getChildAt(1) instanceof BigImageView);

        // Tapping loads the original; the button passes through the completed text before it is
        // hidden, so the two states are awaited in that order.
        origin.performClick();
        waitFor(() -> origin.getText().toString().equals(activity.getString(R.string.completed)));
        waitFor(() -> origin.getVisibility() == View.GONE);
    }

    @Test
    public void theGoodsScreenShowsTheVideoBannerWhenTheFirstMediaIsAVideoElseTheImageBanner() {
        GoodsDetailActivity.start(activity, goods(media(image(), null), media(image(), "v.mp4")));
        // getNextStartedActivity pops the intent that start just recorded, so each of the three
        // launches builds its own GoodsDetailActivity.
        FragmentActivity pictures = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The first media is image-only, so the image banner is used; the video entry behind it is
        // left out, leaving one page and no player.
        assertEquals(1, ((Banner) pictures.findViewById(R.id.item_banner)).getViewPager().getAdapter().getCount());
        assertNull(pictures.findViewById(R.id.videoplayer));

        GoodsBean bare = goods();
        // Photos set to null rather than left empty, to cover a missing list.
        bare.photos = null;
        GoodsDetailActivity.start(activity, bare);
        FragmentActivity none = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("goods without photos show no pages", 0, ((Banner) none.findViewById(R.id.item_banner)).getViewPager().getAdapter().getCount());

        // Here the first media has a video URL on the stub server, so the screen holds a player
        // and no banner.
        GoodsDetailActivity.start(activity, goods(media(image(), server.baseUrl() + "v.mp4"), media(image(), null)));
        FragmentActivity video = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        StandardGSYVideoPlayer player = video.findViewById(R.id.videoplayer);
        assertEquals(server.baseUrl() + "v.mp4", player.url);
        assertNull(video.findViewById(R.id.item_banner));
        // In full screen the first back only leaves full screen; the second one finishes the
        // screen.
        player.getFullscreenButton().performClick();
        video.onBackPressed();
        assertFalse("back leaves the full screen first", video.isFinishing());
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    @Test
    public void videoBannerSetsUpThePlayerAndGoesFullScreenAndBack() {
        GoodsBannerVideoFragment fragment = GoodsBannerVideoFragment.Companion.newInstance(goods(media(image(), server.baseUrl() + "v.mp4")));
        View view = show(fragment);
        StandardGSYVideoPlayer player = view.findViewById(R.id.videoplayer);
        assertEquals(server.baseUrl() + "v.mp4", player.url);
        // The player gets a thumbnail view, and its title text is hidden.
        assertNotNull(player.thumbImageView);
        assertEquals(View.GONE, player.getTitleTextView().getVisibility());

        // The player records the names of the methods it ran in calls, which is how full screen
        // and pause are checked.
        player.getFullscreenButton().performClick();
        assertTrue(player.calls.contains("startWindowFullscreen"));
        // onBackPressed returns true while there is a full-screen state to leave and false once
        // the player is back in its window.
        assertTrue(fragment.onBackPressed());
        assertFalse(fragment.onBackPressed());

        // Removing the fragment must pause the video.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(player.calls.contains("onVideoPause"));
    }
}
