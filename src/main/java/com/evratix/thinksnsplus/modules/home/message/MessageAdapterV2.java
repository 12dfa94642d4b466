package com.evratix.thinksnsplus.modules.home.message;

/**
 * The message list's rows.
 */
public class MessageAdapterV2 {

    private MessageAdapterV2() {
    }

    /** Told that a swiped row's surface (left) or its hidden button (right) was tapped. */
    public interface OnSwipeItemClickListener {
        void onLeftClick(int position);

        void onRightClick(int position);
    }
}
