/*
 * Builds a horizontal row in code: a left label taken from the android:text attribute, then a
 * right text and a right image. The label takes all spare width, pushing the other two to the end.
 * Getters hand out the child views for direct changes.
 */
package com.evratix.baseproject.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row: a label on the left, a text and an image on the right.
 */
public class CombinationButton extends LinearLayout {

    private final TextView mLeftText;
    private final TextView mRightText;
    private final ImageView mRightImage;

    public CombinationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftText = new TextView(context);
        // Reads only android:text; the array has to be recycled after use, as done below.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeftText.setText(array.getText(0));
        array.recycle();
        mRightText = new TextView(context);
        mRightImage = new ImageView(context);
        addView(mLeftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightText);
        addView(mRightImage);
    }

    public TextView getCombinedButtonLeftText() {
        return mLeftText;
    }

    public TextView getCombinedButtonRightTextView() {
        return mRightText;
    }

    public ImageView getCombinedButtonImgRight() {
        return mRightImage;
    }

    public void setRightImage(int drawableRes) {
        mRightImage.setImageResource(drawableRes);
        // The resource id is kept as the image's tag so callers can later read which drawable is
        // shown.
        mRightImage.setTag(drawableRes);
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }

    /**
     * Sizes are in sp; the left setter takes a float and the right an int.
     */
    public void setLeftTextSize(float sp) {
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setRightTextSize(int sp) {
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
