/*
 * Draws one circle per page in a centred row, the selected one at the maximum radius and the rest
 * at the minimum. The selection is set by onPageSelected and, when following touch is on, moved
 * early by onPageScrolled. Taps are mapped back to a circle by horizontal distance only. Counts,
 * radii, spacing and colours are plain fields that trigger no redraw, so they should be set before
 * layout or followed by notifyDataSetChanged.
 */
package com.evratix.baseproject.widget.indicator_expand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of dots, one a page, the current page's dot the largest; tapping a dot tells the listener.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    /** Told which dot was tapped. */
    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCircleCount;
    private int mMaxRadius;
    private int mMinRadius;
    private int mCircleSpacing;
    private int mNormalCircleColor;
    private int mSelectedCircleColor;
    private int mSelected;
    private boolean mFollowTouch;
    private OnCircleClickListener mCircleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
    }

    public void setMaxRadius(int maxRadius) {
        mMaxRadius = maxRadius;
    }

    public void setMinRadius(int minRadius) {
        mMinRadius = minRadius;
    }

    public void setCircleSpacing(int spacing) {
        mCircleSpacing = spacing;
    }

    public void setNormalCircleColor(int color) {
        mNormalCircleColor = color;
    }

    public void setSelectedCircleColor(int color) {
        mSelectedCircleColor = color;
    }

    /** Whether the selection follows the finger while the pager is dragged. */
    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    public int getSelected() {
        return mSelected;
    }

    private float centerX(int index) {
        // Every slot is as wide as the largest circle. With 3 circles, radius 10, spacing 8 and
        // view width 100: the row is 76 wide, starts at 12, and centres fall at 22, 50 and 78.
        float width = mCircleCount * mMaxRadius * 2 + (mCircleCount - 1) * mCircleSpacing;
        return (getWidth() - width) / 2 + mMaxRadius + index * (mMaxRadius * 2 + mCircleSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the largest circle plus vertical padding; width comes from the parent's
        // spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mMaxRadius * 2 + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mCircleCount; i++) {
            mPaint.setColor(i == mSelected ? mSelectedCircleColor : mNormalCircleColor);
            canvas.drawCircle(centerX(i), getHeight() / 2f, i == mSelected ? mMaxRadius : mMinRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mCircleClickListener != null) {
            for (int i = 0; i < mCircleCount; i++) {
                // Each circle owns a band of maximum radius plus half the spacing on each side;
                // with the numbers above the bands are 8 to 36, 36 to 64 and 64 to 92, and x = 36
                // picks circle 0 because it is checked first.
                if (Math.abs(event.getX() - centerX(i)) <= mMaxRadius + mCircleSpacing / 2f) {
                    mCircleClickListener.onClick(i);
                    return true;
                }
            }
        }
        // Returning true whenever a listener is set keeps the gesture from ACTION_DOWN, without
        // which ACTION_UP would not arrive.
        return mCircleClickListener != null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Past the halfway point of a drag toward the next page, the next circle is marked before
        // the pager settles; onPageSelected then sets the final choice.
        if (mFollowTouch && positionOffset > 0.5f && position + 1 < mCircleCount) {
            mSelected = position + 1;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }
}
