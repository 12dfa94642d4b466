/*
 * Builds a bottom sheet from a fixed layout through a chained builder: texts and listeners are
 * stored on the builder, and build creates the window, whose constructor fills the description,
 * three items and bottom item. Each view is hidden when its text is null or empty. show dims the
 * window with the builder's alpha and anchors the sheet at the bottom of the parent view, or of
 * the activity's window when no parent is set.
 */
package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evratix.common.widget.popwindow.CustomPopupWindow;
import com.evratix.thinksnsplus.R;

/**
 * A sheet of actions at the bottom: a description, up to three items and a bottom item; an item
 * without text is hidden.
 */
public class ActionPopupWindow extends CustomPopupWindow {

    /** Told that an action was chosen. */
    public interface ItemClickListener {
        void onItemClicked();
    }

    private ActionPopupWindow(ActionBuilder builder) {
        super(builder);
        // The description gets no listener, so it only shows text.
        bind(R.id.tv_pop_des, builder.desStr, null);
        bind(R.id.tv_pop_item1, builder.item1Str, builder.item1ClickListener);
        bind(R.id.tv_pop_item2, builder.item2Str, builder.item2ClickListener);
        bind(R.id.tv_pop_item3, builder.item3Str, builder.item3ClickListener);
        bind(R.id.tv_pop_bottom, builder.bottomStr, builder.bottomClickListener);
    }

    private void bind(int id, String text, ItemClickListener listener) {
        // mContentView is read after super(builder), which must already have set it for these
        // lookups.
        TextView view = mContentView.findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // Without a listener no click handler is set; the handler given never dismisses the
        // window, so a listener that wants it closed must do that itself.
        if (listener != null) {
            view.setOnClickListener(v -> listener.onItemClicked());
        }
    }

    /**
     * The builder's constructor is package-private, so code in other packages starts here.
     */
    public static ActionBuilder builder() {
        return new ActionBuilder();
    }

    @Override
    public void show() {
        setWindowAlpha(mAlpha);
        showAtLocation(mParentView != null ? mParentView : mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class ActionBuilder extends CustomPopupWindow.Builder {
        private String desStr;
        private String item1Str;
        private String item2Str;
        private String item3Str;
        private String bottomStr;
        private ItemClickListener item1ClickListener;
        private ItemClickListener item2ClickListener;
        private ItemClickListener item3ClickListener;
        private ItemClickListener bottomClickListener;

        ActionBuilder() {
            // Fixes the layout whose ids bind looks up; any other layout would need all five
            // views.
            contentViewId = R.layout.ppw_for_action;
        }

        @Override
        public ActionBuilder with(Activity activity) {
            // Each parent setter is overridden only to return ActionBuilder, so chains can mix
            // parent and sheet setters in any order.
            super.with(activity);
            return this;
        }

        @Override
        public ActionBuilder isFocus(boolean isFocus) {
            super.isFocus(isFocus);
            return this;
        }

        @Override
        public ActionBuilder isOutsideTouch(boolean isOutsideTouch) {
            super.isOutsideTouch(isOutsideTouch);
            return this;
        }

        @Override
        public ActionBuilder backgroundAlpha(float alpha) {
            super.backgroundAlpha(alpha);
            return this;
        }

        public ActionBuilder desStr(String desStr) {
            this.desStr = desStr;
            return this;
        }

        public ActionBuilder item1Str(String item1Str) {
            this.item1Str = item1Str;
            return this;
        }

        public ActionBuilder item2Str(String item2Str) {
            this.item2Str = item2Str;
            return this;
        }

        public ActionBuilder item3Str(String item3Str) {
            this.item3Str = item3Str;
            return this;
        }

        public ActionBuilder bottomStr(String bottomStr) {
            this.bottomStr = bottomStr;
            return this;
        }

        public ActionBuilder item1ClickListener(ItemClickListener listener) {
            this.item1ClickListener = listener;
            return this;
        }

        public ActionBuilder item2ClickListener(ItemClickListener listener) {
            this.item2ClickListener = listener;
            return this;
        }

        public ActionBuilder item3ClickListener(ItemClickListener listener) {
            this.item3ClickListener = listener;
            return this;
        }

        public ActionBuilder bottomClickListener(ItemClickListener listener) {
            this.bottomClickListener = listener;
            return this;
        }

        @Override
        public ActionPopupWindow build() {
            // Values are read once, in the constructor; builder changes after build do not reach
            // the window.
            return new ActionPopupWindow(this);
        }
    }
}
