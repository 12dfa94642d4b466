/*
 * Tip popup for merchant info, built through TBuilder, whose overrides call the base setters and
 * return this typed as TBuilder so that chained calls stay on this class. build always sets the
 * layout to ppw_for_merchant_info_tip, and the init block wires that layout's left, right and
 * close text views to the listener stored on the builder. show works as a toggle: calling it while
 * the popup is visible dismisses it instead of showing it again.
 */
package com.evratix.thinksnsplus.widget.popwindow

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.evratix.common.widget.popwindow.CustomPopupWindow
import com.evratix.thinksnsplus.R

class MerchantInfoTipPopWindow(builder: TBuilder) : CustomPopupWindow(builder) {
    /**
     * 显示PopWindow
     * 当PopWindow正在显示着的时候则会消失
     */
    override fun show() {
        if (isShowing) {
            dismiss()
            return
        }
        setWindowAlpha(mAlpha)
        when {
            // The popup anchors at the bottom centre of the parent view when one was given, and
            // otherwise at the bottom centre of its own content view, with no offset.
            mParentView == null -> showAtLocation(mContentView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            else -> showAtLocation(mParentView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    /**
     * 自定义监听接口
     */
    interface OnMerchantInfoTipButtonClicklisenler {
        fun onLeftClicke()

        fun onRightClicke()
    }

    class TBuilder : Builder() {
        override fun with(activity: Activity): TBuilder {
            super.with(activity)
            return this
        }

        override fun isWrap(isWrap: Boolean): TBuilder {
            super.isWrap(isWrap)
            return this
        }

        override fun contentView(contentViewId: Int): TBuilder {
            super.contentView(contentViewId)
            return this
        }

        override fun customListener(listener: CustomPopupWindowListener): TBuilder {
            super.customListener(listener)
            return this
        }

        override fun parentView(parentView: View): TBuilder {
            super.parentView(parentView)
            return this
        }

        override fun width(width: Int): TBuilder {
            super.width(width)
            return this
        }

        override fun height(height: Int): TBuilder {
            super.height(height)
            return this
        }

        override fun isFocus(isFocus: Boolean): TBuilder {
            super.isFocus(isFocus)
            return this
        }

        override fun isOutsideTouch(isOutsideTouch: Boolean): TBuilder {
            super.isOutsideTouch(isOutsideTouch)
            return this
        }

        override fun animationStyle(animationStyle: Int): TBuilder {
            super.animationStyle(animationStyle)
            return this
        }

        override fun backgroundAlpha(alpha: Float): TBuilder {
            super.backgroundAlpha(alpha)
            return this
        }

        override fun backgroundDrawable(backgroundDrawable: Drawable): TBuilder {
            super.backgroundDrawable(backgroundDrawable)
            return this
        }

        var tipStr: String? = null

        var listener: OnMerchantInfoTipButtonClicklisenler? = null

        /**
         * This setter is named after the interface. It returns the builder like the other setters,
         * and passing null leaves no listener, so button taps are ignored.
         */
        fun OnMerchantInfoTipButtonClicklisenler(listener: OnMerchantInfoTipButtonClicklisenler?): TBuilder {
            this.listener = listener
            return this
        }

        override fun build(): MerchantInfoTipPopWindow {
            // This assignment runs last, so it replaces any contentView id set earlier on the
            // builder.
            contentViewId = R.layout.ppw_for_merchant_info_tip
            return MerchantInfoTipPopWindow(this)
        }
    }

    companion object {
        fun builder(): TBuilder {
            return TBuilder()
        }
    }

    /**
     * The init block runs after the superclass constructor and uses mContentView. The three ids
     * must exist in the layout chosen in build, otherwise findViewById yields null and setting the
     * click listener throws.
     */
    init {
        val tvLeft = mContentView.findViewById<TextView>(R.id.tv_left)
        val tvRight = mContentView.findViewById<TextView>(R.id.tv_right)
        val tvClose = mContentView.findViewById<TextView>(R.id.tv_close)
        // Close reports onLeftClicke to the listener and then hides the popup. The left and right
        // buttons only notify the listener and leave the popup open.
        tvClose.setOnClickListener {
            builder.listener?.onLeftClicke()
            hide()
        }
        tvLeft.setOnClickListener {
            builder.listener?.onLeftClicke()
        }
        tvRight.setOnClickListener {
            builder.listener?.onRightClicke()
        }
    }
}
