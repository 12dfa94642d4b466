/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves, with the members of the fork this
 * app was written against.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A list of choices at the bottom; choosing one tells the listener.
 */
public class BottomListPopupView extends BasePopupView {

    private final CharSequence mTitle;
    private final String[] mData;
    private final OnSelectListener mListener;
    private final boolean mDark;

    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener listener, boolean dark) {
        super(context);
        mTitle = title;
        mData = data;
        mListener = listener;
        mDark = dark;
    }

    @Override
    protected int getImplLayoutId() {
        // This returns 0, with no layout resource behind it, and createContent builds the rows in
        // code; the library's list popup returns the id of its list layout here.
        return 0;
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void createContent() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(mDark ? Color.rgb(0x33, 0x33, 0x33) : Color.WHITE);
        list.setClickable(true);
        if (!TextUtils.isEmpty(mTitle)) {
            list.addView(item(mTitle));
        }
        for (int i = 0; i < mData.length; i++) {
            TextView item = item(mData[i]);
            int position = i;
            item.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onSelect(position, mData[position]);
                }
            });
            list.addView(item);
        }
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView item(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 36, 0, 36);
        view.setTextColor(mDark ? Color.WHITE : Color.BLACK);
        return view;
    }
}
