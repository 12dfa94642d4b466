/*
 * Tags each search history with a fixed int exposed through value: 1 for goods and 2 for
 * knowledge.
 */
package com.evratix.thinksnsplus.data.beans;

/**
 * Which search a history belongs to.
 */
public enum SearchModel {
    HISTORY_MODE_GOODS(1),
    HISTORY_MODE_KOWNLEDGE(2);

    /**
     * Use value, not ordinal(), as the number to store, so reordering the constants does not
     * change it.
     */
    public final int value;

    SearchModel(int value) {
        this.value = value;
    }
}
