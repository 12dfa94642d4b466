/*
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe): the served 1.2.0 is built on the old
 * support library (recyclerview-v7, support-v4), which no registry here serves, so it cannot load;
 * this is the same API on AndroidX.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose surface (the last child) slides left to show the view under it (the first child).
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum Status {
        Middle, Open, Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> mListeners = new ArrayList<>();
    private ShowMode mShowMode = ShowMode.PullOut;
    private Status mStatus = Status.Close;
    private float mDownX;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The mode is only stored: the surface alone slides whatever it is, while the library also
     * lays out the bottom view by it.
     */
    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
    }

    public ShowMode getShowMode() {
        return mShowMode;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        mListeners.remove(listener);
    }

    public Status getOpenStatus() {
        return mStatus;
    }

    public View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildAt(0);
    }

    public void open() {
        if (mStatus == Status.Open) {
            return;
        }
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onStartOpen(this);
        }
        getSurfaceView().setTranslationX(-getBottomView().getWidth());
        mStatus = Status.Open;
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onOpen(this);
        }
    }

    public void close() {
        if (mStatus == Status.Close) {
            return;
        }
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onStartClose(this);
        }
        getSurfaceView().setTranslationX(0);
        mStatus = Status.Close;
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - mDownX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mDownX;
            for (SwipeListener listener : new ArrayList<>(mListeners)) {
                // The listeners get the distance moved since the press and 0, not the release
                // velocities the library passes. The surface moves only here on release, not with
                // the finger, and onUpdate is never called.
                listener.onHandRelease(this, dx, 0);
            }
            if (dx < -getBottomView().getWidth() / 2f) {
                open();
            } else if (dx > 0) {
                close();
            }
        }
        return true;
    }
}
