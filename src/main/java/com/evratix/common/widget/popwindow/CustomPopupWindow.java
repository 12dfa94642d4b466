/*
 * Builds a PopupWindow from Builder settings. The constructor inflates the layout, applies size,
 * focus, touch, background and animation, then hands the content view to the listener once. show
 * dims the activity by lowering its window alpha and centres the popup. The dismiss listener puts
 * the alpha back to 1, so every way of closing the popup, hide included, undoes the dimming.
 */
package com.evratix.common.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window built from a Builder: its content layout, size, focus, and how much it dims the
 * activity while it shows.
 */
public class CustomPopupWindow extends PopupWindow {

    /**
     * Supplies the inflater and the window whose alpha is changed, so the builder must be given
     * one.
     */
    protected Activity mActivity;
    protected View mContentView;
    protected View mParentView;
    /**
     * The alpha the activity window takes while the popup shows; 1 leaves it undimmed.
     */
    protected float mAlpha;
    protected CustomPopupWindowListener mListener;

    /** Told when the content view is laid out, to set it up. */
    public interface CustomPopupWindowListener {
        void initPopView(View contentView);
    }

    public CustomPopupWindow(Builder builder) {
        mActivity = builder.activity;
        mParentView = builder.parentView;
        mAlpha = builder.alpha;
        mListener = builder.listener;
        // Inflated with no parent, so the layout root's own layout params are dropped; the
        // window's size comes from the lines below.
        mContentView = LayoutInflater.from(mActivity).inflate(builder.contentViewId, null);
        setContentView(mContentView);
        // isWrap overrides any width and height set on the builder.
        setWidth(builder.isWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : builder.width);
        setHeight(builder.isWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : builder.height);
        setFocusable(builder.isFocus);
        setOutsideTouchable(builder.isOutsideTouch);
        setBackgroundDrawable(builder.backgroundDrawable);
        // 0 keeps the platform's default animation.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // A later setOnDismissListener call replaces this one, and the activity would then stay
        // dimmed after dismissal.
        setOnDismissListener(() -> setWindowAlpha(1f));
        // Runs last, so the listener sees a content view with every setting applied; subclasses
        // may override it.
        initLayout();
    }

    protected void initLayout() {
        if (mListener != null) {
            mListener.initPopView(mContentView);
        }
    }

    /** Dims the activity behind the popup: 1 is not at all. */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    public void show() {
        setWindowAlpha(mAlpha);
        // With no parent view, the decor view supplies the window token, and the popup sits in the
        // middle with no offset.
        showAtLocation(mParentView != null ? mParentView : mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void hide() {
        dismiss();
    }

    public static class Builder {
        protected Activity activity;
        protected boolean isWrap;
        public int contentViewId;
        protected CustomPopupWindowListener listener;
        protected View parentView;
        /**
         * Defaults are full width, content height, focusable, closed by outside touches, no
         * dimming and a fully transparent background.
         */
        protected int width = ViewGroup.LayoutParams.MATCH_PARENT;
        protected int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        protected boolean isFocus = true;
        protected boolean isOutsideTouch = true;
        protected int animationStyle;
        protected float alpha = 1f;
        protected Drawable backgroundDrawable = new ColorDrawable(0);

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder isWrap(boolean isWrap) {
            this.isWrap = isWrap;
            return this;
        }

        public Builder contentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder parentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder isFocus(boolean isFocus) {
            this.isFocus = isFocus;
            return this;
        }

        public Builder isOutsideTouch(boolean isOutsideTouch) {
            this.isOutsideTouch = isOutsideTouch;
            return this;
        }

        public Builder animationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder backgroundAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder backgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
