/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup at the bottom of the
 * window whose content is set up once, by initPopupContent.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * There is no drag to dismiss here, unlike XPopup's bottom popup.
 */
public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onCreate() {
        initPopupContent();
    }

    protected void initPopupContent() {
    }
}
