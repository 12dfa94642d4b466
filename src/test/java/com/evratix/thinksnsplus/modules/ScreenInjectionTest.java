/*
 * Opens real screens in Robolectric and reads their private fields by reflection through
 * TestApp.field, so renaming mPresenter, mContanierFragment, mRootView, mContext or
 * mDynamicRepository breaks these tests. openAndCheck asserts the two-way link between presenter
 * and fragment, the application as the presenter's context, and a repository that is present. A
 * recording subclass pair checks that the markdown screen forwards results to its fragment, and
 * MarkdownActivity checks that back finishes it.
 */
package com.evratix.thinksnsplus.modules;

import static com.evratix.thinksnsplus.TestApp.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.modules.login.bind.BindPhoneActivity;
import com.evratix.thinksnsplus.modules.login.bind.BindPhonePresenter;
import com.evratix.thinksnsplus.modules.markdown_editor.BaseMarkdownActivity;
import com.evratix.thinksnsplus.modules.markdown_editor.MarkdownActivity;
import com.evratix.thinksnsplus.modules.markdown_editor.MarkdownFragment;
import com.evratix.thinksnsplus.modules.markdown_editor.MarkdownPresenter;
import com.evratix.thinksnsplus.modules.settings.new_msg_tip.NewMsgTipSettingActivity;
import com.evratix.thinksnsplus.modules.wallet.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens whose wiring is checked in: each opens with its presenter built on its fragment and
 * injected with the application and repositories.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenInjectionTest {

    private static AppBasePresenter<?> openAndCheck(Class<? extends FragmentActivity> screen) {
        // setup takes the activity through create, start and resume before any field is read.
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
        AppBasePresenter<?> presenter = field(activity, "mPresenter");
        Object fragment = field(activity, "mContanierFragment");
        // These are identity checks: a second fragment or presenter created elsewhere would fail
        // here even if both looked right.
        assertSame(fragment, field(presenter, "mRootView"));
        assertSame(presenter, field(fragment, "mPresenter"));
        assertSame(RuntimeEnvironment.getApplication(), field(presenter, "mContext"));
        assertNotNull(field(presenter, "mDynamicRepository"));
        return presenter;
    }

    @Test
    public void bindPhoneScreenGetsItsPresenterWithTheVerifyCodeRepository() {
        BindPhonePresenter presenter = (BindPhonePresenter) openAndCheck(BindPhoneActivity.class);
        assertNotNull(presenter.mVertifyCodeRepository);
    }

    @Test
    public void newMessageTipAndRechargeScreensGetTheirPresenters() {
        openAndCheck(NewMsgTipSettingActivity.class);
        openAndCheck(RechargeActivity.class);
    }

    /**
     * Records the result code instead of handling it, so the test can see what the activity
     * forwarded.
     */
    public static class RecordingFragment extends MarkdownFragment {
        int resultCode;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.resultCode = resultCode;
        }
    }

    /**
     * Supplies the recording fragment through createFragment, so the activity's mContanierFragment
     * is a RecordingFragment.
     */
    public static class RecordingMarkdownActivity extends BaseMarkdownActivity<MarkdownPresenter, RecordingFragment> {
        @Override
        public RecordingFragment createFragment() {
            return new RecordingFragment();
        }
    }

    @Test
    public void markdownScreenHandsBackAndResultsToItsFragment() {
        RecordingMarkdownActivity activity = Robolectric.buildActivity(RecordingMarkdownActivity.class).setup().get();
        // Request code 5 and result code 42 are arbitrary; only 42 is checked on the fragment.
        activity.onActivityResult(5, 42, null);
        assertEquals(42, ((RecordingFragment) field(activity, "mContanierFragment")).resultCode);

        MarkdownActivity markdown = Robolectric.buildActivity(MarkdownActivity.class).setup().get();
        // Back is sent straight to the activity; finishing is the only outcome checked.
        markdown.onBackPressed();
        assertTrue(markdown.isFinishing());
    }
}
