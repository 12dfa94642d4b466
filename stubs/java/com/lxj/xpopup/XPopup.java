/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves, with the members of the fork this
 * app was written against.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {

        private final Context mContext;
        private boolean mDarkTheme;

        public Builder(Context context) {
            mContext = context;
        }

        /** Whether the window has a navigation bar to keep clear of; none is drawn here. */
        public Builder hasNavigationBar(boolean hasNavigationBar) {
            return this;
        }

        public Builder isDarkTheme(boolean darkTheme) {
            mDarkTheme = darkTheme;
            return this;
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            return new BottomListPopupView(mContext, title, data, listener, mDarkTheme);
        }

        /** The popup given, to be shown with its own show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            // The builder's settings, such as the dark theme, are not handed to the popup here, as
            // XPopup does.
            return popupView;
        }
    }
}
