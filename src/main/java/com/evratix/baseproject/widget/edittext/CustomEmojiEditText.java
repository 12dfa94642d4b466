/*
 * Behaves exactly as EditText; the constructor only passes its attributes on and adds no input
 * handling.
 */
package com.evratix.baseproject.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field that takes emoji.
 */
public class CustomEmojiEditText extends EditText {

    public CustomEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
