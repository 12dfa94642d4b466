/*
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe): the served 1.2.0 is built on the old
 * support library (recyclerview-v7, support-v4), which no registry here serves, so it cannot load;
 * this is the same API on AndroidX.
 */
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Which rows of a list are open; in Single mode opening one closes the others.
 */
public abstract class SwipeItemMangerImpl implements SwipeItemMangerInterface {

    public final int INVALID_POSITION = -1;
    protected int mOpenPosition = INVALID_POSITION;
    protected Set<Integer> mOpenPositions = new HashSet<>();
    protected Set<SwipeLayout> mShownLayouts = new HashSet<>();
    private Attributes.Mode mMode = Attributes.Mode.Single;
    private final SwipeAdapterInterface mSwipeAdapter;

    protected SwipeItemMangerImpl(SwipeAdapterInterface swipeAdapter) {
        mSwipeAdapter = swipeAdapter;
    }

    public Attributes.Mode getMode() {
        return mMode;
    }

    public void setMode(Attributes.Mode mode) {
        mMode = mode;
        mOpenPositions.clear();
        mShownLayouts.clear();
        mOpenPosition = INVALID_POSITION;
    }

    /** Binds the row's SwipeLayout to its position, open or closed as it was. */
    public void bindView(View view, final int position) {
        SwipeLayout layout = view.findViewById(mSwipeAdapter.getSwipeLayoutResourceId(position));
        // A row without the SwipeLayout is skipped here, whereas the library's bind throws
        // IllegalStateException.
        if (layout == null) {
            return;
        }
        Object tag = layout.getTag(mSwipeAdapter.getSwipeLayoutResourceId(position));
        if (tag instanceof SwipeMemory) {
            ((SwipeMemory) tag).position = position;
        } else {
            SwipeMemory memory = new SwipeMemory(position);
            layout.addSwipeListener(memory);
            layout.setTag(mSwipeAdapter.getSwipeLayoutResourceId(position), memory);
        }
        mShownLayouts.add(layout);
        // The library sets this state from a layout listener once the row is laid out; this stub
        // opens or closes the row at once, during binding.
        if (isOpen(position)) {
            layout.open();
        } else {
            layout.close();
        }
    }

    /**
     * This only records the position. The library's openItem and closeItem also call the adapter's
     * notifyDatasetChanged, which this stub's SwipeAdapterInterface does not declare.
     */
    public void openItem(int position) {
        if (mMode == Attributes.Mode.Multiple) {
            mOpenPositions.add(position);
        } else {
            mOpenPosition = position;
        }
    }

    public void closeItem(int position) {
        if (mMode == Attributes.Mode.Multiple) {
            mOpenPositions.remove(position);
        } else if (mOpenPosition == position) {
            mOpenPosition = INVALID_POSITION;
        }
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout shown : mShownLayouts) {
            if (shown != layout) {
                shown.close();
            }
        }
    }

    public void closeAllItems() {
        mOpenPositions.clear();
        mOpenPosition = INVALID_POSITION;
        for (SwipeLayout shown : mShownLayouts) {
            shown.close();
        }
    }

    public void removeShownLayouts(SwipeLayout layout) {
        mShownLayouts.remove(layout);
    }

    /** In Single mode, the open position alone ({@link #INVALID_POSITION} when none is). */
    public List<Integer> getOpenItems() {
        if (mMode == Attributes.Mode.Multiple) {
            return new ArrayList<>(mOpenPositions);
        }
        List<Integer> open = new ArrayList<>();
        open.add(mOpenPosition);
        return open;
    }

    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout shown : mShownLayouts) {
            if (shown.getOpenStatus() == SwipeLayout.Status.Open) {
                open.add(shown);
            }
        }
        return open;
    }

    public boolean isOpen(int position) {
        return mMode == Attributes.Mode.Multiple ? mOpenPositions.contains(position) : mOpenPosition == position;
    }

    private final class SwipeMemory extends SimpleSwipeListener {
        int position;

        SwipeMemory(int position) {
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mMode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            openItem(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            closeItem(position);
        }
    }
}
