/*
 * Lifecycle hooks a view passes on to its presenter; each defaults to nothing, so presenters
 * override only what they need.
 */
package com.evratix.common.mvp.i;

/**
 * What every presenter offers its view.
 */
public interface IBasePresenter {

    default void onStart() {
    }

    default void onDestroy() {
    }

    default void setUserVisibleHint(boolean isVisibleToUser) {
    }
}
