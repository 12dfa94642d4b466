/*
 * Builds its own children in code: a vertical LinearLayout holding an EditText and, below it, a
 * TextView. One TextWatcher ties them together. After every edit it writes the text's length into
 * the counter and passes the text to the listener, if one is set.
 */
package com.evratix.thinksnsplus.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field with the count of its characters under it.
 */
public class UserInfoInroduceInputView extends LinearLayout {

    /** Told the new text. */
    public interface ContentChangedListener {
        void contentChanged(CharSequence text);
    }

    private final EditText mContent;
    private final TextView mCount;
    private ContentChangedListener mListener;

    public UserInfoInroduceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new EditText(context);
        // The hint comes from the android hint attribute on this view's layout tag; without
        // attributes there is none.
        mContent.setHint(attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
        mCount = new TextView(context);
        addView(mContent);
        addView(mCount);
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter stays blank until the first change, rather than showing "0".
                mCount.setText(String.valueOf(s.length()));
                if (mListener != null) {
                    mListener.contentChanged(s);
                }
            }
        });
    }

    public EditText getEtContent() {
        return mContent;
    }

    /**
     * EditText.setText fires the watcher, so the counter and the listener update here too.
     */
    public void setText(String text) {
        mContent.setText(text);
    }

    public void setContentChangedListener(ContentChangedListener listener) {
        mListener = listener;
    }
}
