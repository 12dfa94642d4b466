/*
 * Builds a payment-result window from a fixed layout through a chained builder. The constructor
 * sets the picture, the tip and its optional colour, shows the error line only when it has text,
 * and labels the second button; the first button keeps the layout's text. Showing is left to the
 * parent class.
 */
package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evratix.common.widget.popwindow.CustomPopupWindow;
import com.evratix.thinksnsplus.R;

/**
 * The outcome of a payment: a picture, its words, the reason of a failure, and two buttons.
 */
public class PayResultPopwindow extends CustomPopupWindow {

    /** Told that a button was tapped. */
    public interface OnClickListener {
        void onClick();
    }

    private PayResultPopwindow(PayResultBuilder builder) {
        super(builder);
        ((ImageView) mContentView.findViewById(R.id.iv_pay_result)).setImageResource(builder.imageRes);
        TextView tip = mContentView.findViewById(R.id.tv_pay_result);
        tip.setText(builder.imageTip);
        if (builder.imageTipColor != 0) {
            tip.setTextColor(ContextCompat.getColor(mActivity, builder.imageTipColor));
        }
        TextView error = mContentView.findViewById(R.id.tv_pay_error);
        error.setText(builder.errorTip);
        // Null or empty error text hides the line entirely rather than leaving a blank gap.
        error.setVisibility(TextUtils.isEmpty(builder.errorTip) ? View.GONE : View.VISIBLE);
        ((TextView) mContentView.findViewById(R.id.tv_pay_two)).setText(builder.twoText);
        // The lambdas read the builder's listener at tap time, so a listener set on the builder
        // after build still takes effect, and a null one makes the tap do nothing.
        mContentView.findViewById(R.id.tv_pay_one).setOnClickListener(v -> {
            if (builder.oneListener != null) {
                builder.oneListener.onClick();
            }
        });
        mContentView.findViewById(R.id.tv_pay_two).setOnClickListener(v -> {
            if (builder.twoListener != null) {
                builder.twoListener.onClick();
            }
        });
    }

    public static PayResultBuilder builder() {
        return new PayResultBuilder();
    }

    public static class PayResultBuilder extends CustomPopupWindow.Builder {
        /**
         * A drawable resource id, 0 when never set.
         */
        private int imageRes;
        private String twoText;
        private String errorTip;
        private String imageTip;
        /**
         * A colour resource id resolved through ContextCompat; 0 keeps the layout's colour.
         */
        private int imageTipColor;
        private OnClickListener oneListener;
        private OnClickListener twoListener;

        PayResultBuilder() {
            // Fixes the layout holding the five ids the constructor looks up.
            contentViewId = R.layout.ppw_pay_result;
        }

        @Override
        public PayResultBuilder with(Activity activity) {
            // Overridden only to return PayResultBuilder, so chained calls keep its own setters in
            // reach.
            super.with(activity);
            return this;
        }

        @Override
        public PayResultBuilder isFocus(boolean isFocus) {
            super.isFocus(isFocus);
            return this;
        }

        @Override
        public PayResultBuilder isOutsideTouch(boolean isOutsideTouch) {
            super.isOutsideTouch(isOutsideTouch);
            return this;
        }

        @Override
        public PayResultBuilder backgroundAlpha(float alpha) {
            super.backgroundAlpha(alpha);
            return this;
        }

        public PayResultBuilder imageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public PayResultBuilder twoText(String twoText) {
            this.twoText = twoText;
            return this;
        }

        public PayResultBuilder errorTip(String errorTip) {
            this.errorTip = errorTip;
            return this;
        }

        public PayResultBuilder imageTip(String imageTip) {
            this.imageTip = imageTip;
            return this;
        }

        public PayResultBuilder imageTipColor(int imageTipColor) {
            this.imageTipColor = imageTipColor;
            return this;
        }

        /**
         * The first button's listener; that button's text comes only from the layout.
         */
        public PayResultBuilder onOneClickLisenter(OnClickListener listener) {
            this.oneListener = listener;
            return this;
        }

        /**
         * The second button's listener; twoText sets that button's label.
         */
        public PayResultBuilder onTwoClickLisenter(OnClickListener listener) {
            this.twoListener = listener;
            return this;
        }

        @Override
        public PayResultPopwindow build() {
            return new PayResultPopwindow(this);
        }
    }
}
