/*
 * Callback that receives the exact text of the history row the user tapped.
 */
package com.evratix.thinksnsplus.modules.search;

/**
 * Told which history item the user tapped.
 */
public interface IHistoryCententClickListener {
    void onContentClick(String content);
}
