/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup laid over the activity's
 * window on a dimmed ground; tapping the ground dismisses it.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private boolean mCreated;
    private boolean mShow;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        setOnClickListener(v -> dismiss());
    }

    /** The layout of the popup's content. */
    protected abstract int getImplLayoutId();

    /** Where the content sits on the dimmed ground. */
    protected abstract int getContentGravity();

    /** Puts the content layout on the ground. */
    protected void createContent() {
        ViewGroup content = (ViewGroup) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        content.setClickable(true);
        addView(content, new LayoutParams(content.getLayoutParams().width, content.getLayoutParams().height, getContentGravity()));
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /**
     * The popup appears at once with no animation, and the back key does not dismiss it, unlike
     * XPopup, whose popups animate and close on back by default.
     */
    public BasePopupView show() {
        if (mShow) {
            return this;
        }
        if (!mCreated) {
            mCreated = true;
            createContent();
            onCreate();
        }
        ((ViewGroup) activity().getWindow().getDecorView()).addView(this, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShow = true;
        return this;
    }

    public void dismiss() {
        if (mShow) {
            mShow = false;
            ((ViewGroup) getParent()).removeView(this);
            onDismiss();
        }
    }

    public boolean isShow() {
        return mShow;
    }

    private Activity activity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
