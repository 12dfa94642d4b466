/*
 * Builds each screen's view in code: a vertical column of an optional tool bar and the body
 * layout, with an optional dim shadow, a centre loading text and a bottom snack message stacked
 * above it in a FrameLayout. The host activity is kept from onAttach, and ButterKnife binds the
 * view before initView() and initData() run. Destroying the view ends the observables passed
 * through bindToLifecycle() and cancels any pending snack timeout. Snack messages share one view
 * and one pending timeout, so each new message replaces the last, and the presenter from
 * setPresenter() is told onDestroy() along with the fragment.
 */
package com.evratix.baseproject.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.R;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trycatch.mysnackbar.Prompt;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A screen's fragment: an optional tool bar over the body layout, snack messages at the bottom and
 * a centre loading text, with the presenter handed in through {@link #setPresenter}.
 */
public abstract class TSFragment<P extends IBasePresenter> extends Fragment implements IBaseView<P> {

    /** How long a success, error or warning message stays. */
    public static final long SNACK_DURATION = 1500;

    /**
     * Set by setPresenter() and may stay null, which is why onDestroy() checks it.
     */
    protected P mPresenter;
    /**
     * The host activity, cast from the context in onAttach(). setLeftClick() finishes it, and the
     * popups are built on it.
     */
    protected Activity mActivity;
    protected View mRootView;
    /**
     * Created in onCreate() only when usePermisson() returns true; it is null otherwise.
     */
    protected RxPermissions mRxPermissions;

    /**
     * The three tool bar texts exist only when showToolbar() returned true at view creation.
     * Otherwise they stay null, which is why setCenterText() and setRightText() check them.
     */
    protected TextView mToolbarLeft;
    protected TextView mToolbarCenter;
    protected TextView mToolbarRight;
    private TextView mSnackView;
    private TextView mCenterLoadingView;
    /**
     * The pending hide of a timed snack message, or null when none is pending, so it serves as
     * both the cancel handle and the flag.
     */
    private Runnable mSnackTimeOut;
    /**
     * Exists only when setUseShadowView() returned true at view creation.
     */
    private View mShadowView;
    private Unbinder mUnbinder;
    /**
     * Emits once per onDestroyView(); bindToLifecycle() ends its observables on that event.
     */
    private final PublishSubject<Void> mViewDestroyed = PublishSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an activity context and throws
        // otherwise.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // usePermisson() is read only here, so a later change in its answer has no effect.
        if (usePermisson()) {
            mRxPermissions = new RxPermissions(requireActivity());
        }
        // useEventBus() is asked again in onDestroy() to unregister, and it must give the same
        // answer both times so that registration and unregistration pair up.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The tool bar is added first so it sits above the body in the vertical column.
        if (showToolbar()) {
            content.addView(createToolbar(context));
        }
        if (getBodyLayoutId() != 0) {
            View body = inflater.inflate(getBodyLayoutId(), content, false);
            // Height 0 with weight 1 makes the body fill whatever height the tool bar leaves.
            content.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Children added later to the FrameLayout draw on top, so this order stacks the content,
        // then the shadow, then the loading text, then the snack message.
        root.addView(content);
        if (setUseShadowView()) {
            mShadowView = new View(context);
            // Half-transparent black, hidden until showCommentView(true).
            mShadowView.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
            mShadowView.setVisibility(View.GONE);
            mShadowView.setOnClickListener(v -> onShadowViewClick());
            root.addView(mShadowView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mCenterLoadingView = new TextView(context);
        mCenterLoadingView.setVisibility(View.GONE);
        root.addView(mCenterLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mSnackView = new TextView(context);
        mSnackView.setVisibility(View.GONE);
        mSnackView.setTextColor(Color.WHITE);
        // Padding is in pixels, not density-independent units.
        mSnackView.setPadding(24, 24, 24, 24);
        root.addView(mSnackView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mRootView = root;
        return root;
    }

    private View createToolbar(Context context) {
        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        // A 0 leaves the tool bar's default background.
        if (setToolBarBackgroud() != 0) {
            toolbar.setBackgroundResource(setToolBarBackgroud());
        }
        mToolbarLeft = new TextView(context);
        // The title getters are read once here; later changes go through setCenterText() and
        // setRightText().
        mToolbarLeft.setText(setLeftTitle());
        // A 0 resource sets no left drawable.
        mToolbarLeft.setCompoundDrawablesWithIntrinsicBounds(setLeftImg(), 0, 0, 0);
        mToolbarLeft.setOnClickListener(v -> setLeftClick());
        mToolbarCenter = new TextView(context);
        mToolbarCenter.setGravity(Gravity.CENTER);
        mToolbarCenter.setText(setCenterTitle());
        mToolbarRight = new TextView(context);
        mToolbarRight.setText(setRightTitle());
        mToolbarRight.setOnClickListener(v -> setRightClick());
        toolbar.addView(mToolbarLeft);
        // Width 0 with weight 1 stretches the centre title over the space between the left and
        // right texts, and its centre gravity keeps the text in the middle of that space.
        toolbar.addView(mToolbarCenter, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(mToolbarRight);
        toolbar.setPadding(24, 24, 24, 24);
        return toolbar;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initView() so that fields bound by ButterKnife are set when
        // subclasses use them; the unbinder is kept for onDestroyView().
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        // The event is sent before unbinding, so observables using bindToLifecycle() stop before
        // the bound views are released.
        mViewDestroyed.onNext(null);
        mUnbinder.unbind();
        // Removes a pending hide so that it doesn't run on the snack view after that view is gone.
        if (mSnackTimeOut != null) {
            mSnackView.removeCallbacks(mSnackTimeOut);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter is told here, when the fragment itself ends, and not when only its view
        // goes.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    protected abstract int getBodyLayoutId();

    protected void initView(View rootView) {
    }

    protected void initData() {
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    /**
     * Ends the observable when this fragment's view is destroyed.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        // takeUntil completes the observable on the first event of mViewDestroyed, which
        // onDestroyView() sends.
        return observable -> observable.takeUntil(mViewDestroyed);
    }

    /** Back was pressed: true when this fragment handled it. */
    public boolean onBackPressed() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    /** Whether the screen has a dim shadow over it while its comment input shows. */
    protected boolean setUseShadowView() {
        return false;
    }

    /** The shadow was tapped. */
    protected void onShadowViewClick() {
    }

    /** Shows or hides the comment input and its shadow. */
    protected void showCommentView(boolean show) {
        // mShadowView is null when setUseShadowView() is false, and then this call does nothing.
        if (mShadowView != null) {
            mShadowView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Whether the centre loading text is used. */
    protected boolean setUseCenterLoading() {
        return false;
    }

    /** Whether the screen asks for runtime permissions, through mRxPermissions. */
    protected boolean usePermisson() {
        return false;
    }

    protected boolean showToolbar() {
        return true;
    }

    protected boolean showToolBarDivider() {
        return true;
    }

    protected boolean setUseSatusbar() {
        return false;
    }

    protected boolean setUseStatusView() {
        return true;
    }

    protected int setToolBarBackgroud() {
        return 0;
    }

    protected int setLeftImg() {
        return 0;
    }

    protected String setLeftTitle() {
        return "";
    }

    protected String setCenterTitle() {
        return "";
    }

    protected String setRightTitle() {
        return "";
    }

    protected void setCenterText(String text) {
        // mToolbarCenter is null when showToolbar() was false, and then the call does nothing.
        if (mToolbarCenter != null) {
            mToolbarCenter.setText(text);
        }
    }

    protected void setRightText(String text) {
        if (mToolbarRight != null) {
            mToolbarRight.setText(text);
        }
    }

    /** Closes the screen, without handing back to {@link #onBackPressed()}. */
    protected void setLeftClick() {
        mActivity.finish();
    }

    protected void setRightClick() {
    }

    /** Asks whether to go on with text; the listener is told when the user confirms. */
    protected void showDeleteTipPopupWindow(String text, ActionPopupWindow.ItemClickListener listener, boolean isFocus) {
        // A one-element array lets the click lambdas reach the popup, which exists only after
        // build() returns.
        ActionPopupWindow[] popup = new ActionPopupWindow[1];
        popup[0] = ActionPopupWindow.builder()
                .item1Str(text)
                .bottomStr(getString(R.string.cancel))
                .isFocus(isFocus)
                .with(mActivity)
                .item1ClickListener(() -> {
                    // Hides the popup first, then tells the listener; the cancel button only
                    // hides.
                    popup[0].hide();
                    listener.onItemClicked();
                })
                .bottomClickListener(() -> popup[0].hide())
                .build();
        popup[0].show();
    }

    /** Tells text, with one button that closes the tip; returns the tip shown. */
    protected ActionPopupWindow showAuditTipPopupWindow(String text) {
        ActionPopupWindow[] popup = new ActionPopupWindow[1];
        popup[0] = ActionPopupWindow.builder()
                .desStr(text)
                .bottomStr(getString(R.string.get_it))
                .with(mActivity)
                .bottomClickListener(() -> popup[0].hide())
                .build();
        popup[0].show();
        // Returned so the caller can hide the tip before the user does.
        return popup[0];
    }

    /** Closes the popup if it shows. */
    protected void dismissPop(PopupWindow popupWindow) {
        // Does nothing for a null popup or one already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showSnackSuccessMessage(String message) {
        showSnack(Prompt.SUCCESS, message);
    }

    @Override
    public void showSnackErrorMessage(String message) {
        showSnack(Prompt.ERROR, message);
    }

    @Override
    public void showSnackWarningMessage(String message) {
        showSnack(Prompt.WARNING, message);
    }

    /** A message that stays until the next one or {@link #dismissSnackBar()}. */
    @Override
    public void showSnackLoadingMessage(String message) {
        // A null prompt is how showSnack() tells a loading message apart from the timed kinds.
        showSnack(null, message);
    }

    private void showSnack(Prompt prompt, String message) {
        // Before onCreateView() the view is null, and an empty or null message is dropped; in both
        // cases the current message stays.
        if (mSnackView == null || TextUtils.isEmpty(message)) {
            return;
        }
        // Cancels the previous timer so it can't hide the new message early. For example, an error
        // at 0 ms followed by a warning at 1000 ms keeps the warning until 2500 ms instead of
        // hiding it at 1500 ms.
        if (mSnackTimeOut != null) {
            mSnackView.removeCallbacks(mSnackTimeOut);
            mSnackTimeOut = null;
        }
        mSnackView.setText(message);
        // Errors and warnings get their own colours; success and loading messages share the dark
        // one.
        mSnackView.setBackgroundColor(prompt == Prompt.ERROR ? Color.rgb(0xD3, 0x2F, 0x2F)
                : prompt == Prompt.WARNING ? Color.rgb(0xE6, 0x7E, 0x22) : Color.rgb(0x33, 0x33, 0x33));
        mSnackView.setVisibility(View.VISIBLE);
        // Only success, error and warning messages schedule a hide.
        if (prompt != null) {
            mSnackTimeOut = () -> {
                // Cleared first, so the field again means that no hide is pending.
                mSnackTimeOut = null;
                mSnackView.setVisibility(View.GONE);
                // Tells subclasses after the message is hidden, passing the prompt and text it
                // showed.
                snackViewDismissWhenTimeOut(prompt, message);
            };
            mSnackView.postDelayed(mSnackTimeOut, SNACK_DURATION);
        }
    }

    /** A success, error or warning message has gone after its time. */
    protected void snackViewDismissWhenTimeOut(Prompt prompt, String message) {
    }

    @Override
    public void dismissSnackBar() {
        if (mSnackView != null) {
            // Only hides the view; a pending timed hide still runs later and calls
            // snackViewDismissWhenTimeOut().
            mSnackView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCenterLoading(String message) {
        if (mCenterLoadingView != null) {
            mCenterLoadingView.setText(message);
            mCenterLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCenterLoading() {
        if (mCenterLoadingView != null) {
            mCenterLoadingView.setVisibility(View.GONE);
        }
    }
}
