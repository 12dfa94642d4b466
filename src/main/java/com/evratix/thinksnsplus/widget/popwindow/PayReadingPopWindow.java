/*
 * Shows text in the ppw_pay_reading layout with two buttons. Either tap dismisses the window first
 * and then calls the listener's matching method: tv_left calls the left method and tv_right calls
 * the right one.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.widget.TextView;

import com.evratix.common.widget.popwindow.CustomPopupWindow;
import com.evratix.thinksnsplus.R;

/**
 * The notice to read before buying goods: cancel, or agree and go on.
 */
public class PayReadingPopWindow extends CustomPopupWindow {

    /** Told which button was tapped. */
    public interface CenterPopWindowItemClickListener {
        void onLeftClicked();

        void onRightClicked();
    }

    public PayReadingPopWindow(Activity activity, String text, CenterPopWindowItemClickListener listener) {
        super(new Builder().with(activity).contentView(R.layout.ppw_pay_reading).isOutsideTouch(false).backgroundAlpha(0.8f));
        ((TextView) mContentView.findViewById(R.id.tv_content)).setText(text);
        // The listener is used only on a tap, so a null one fails then, not at construction.
        mContentView.findViewById(R.id.tv_left).setOnClickListener(v -> {
            dismiss();
            listener.onLeftClicked();
        });
        mContentView.findViewById(R.id.tv_right).setOnClickListener(v -> {
            dismiss();
            listener.onRightClicked();
        });
    }
}
