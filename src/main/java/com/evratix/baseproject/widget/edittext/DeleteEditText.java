/*
 * Extends EditText with a single long-press listener set in its constructor.
 */
package com.evratix.baseproject.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field, cleared by a long press.
 */
public class DeleteEditText extends EditText {

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> {
            setText("");
            // Returning true marks the long press handled, so it is not passed on to the field's
            // own long-press handling.
            return true;
        });
    }
}
