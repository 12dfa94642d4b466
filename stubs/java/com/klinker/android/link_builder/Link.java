/*
 * Stand-in for the link_builder fork whose click listener takes link metadata (the served
 * link_builder 2.0.5 has neither): a piece of text to show as a link, and how.
 */
package com.klinker.android.link_builder;

import java.util.regex.Pattern;

public class Link {

    public interface OnClickListener {
        void onClick(String clickedText, LinkMetadata metadata);
    }

    private final String mText;
    private final Pattern mPattern;
    private int mTextColor;
    private int mTextColorOfHighlightedLink;
    private boolean mUnderlined = true;
    private boolean mBold;
    private OnClickListener mClickListener;

    public Link(String text) {
        mText = text;
        mPattern = null;
    }

    /** Every match of the pattern is a link. */
    public Link(Pattern pattern) {
        mText = null;
        mPattern = pattern;
    }

    public String getText() {
        return mText;
    }

    public Pattern getPattern() {
        return mPattern;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public Link setTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    public int getTextColorOfHighlightedLink() {
        return mTextColorOfHighlightedLink;
    }

    public Link setTextColorOfHighlightedLink(int color) {
        mTextColorOfHighlightedLink = color;
        return this;
    }

    public boolean isUnderlined() {
        return mUnderlined;
    }

    public Link setUnderlined(boolean underlined) {
        mUnderlined = underlined;
        return this;
    }

    public boolean isBold() {
        return mBold;
    }

    public Link setBold(boolean bold) {
        mBold = bold;
        return this;
    }

    public OnClickListener getClickListener() {
        return mClickListener;
    }

    public Link setOnClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }
}
