/*
 * Its only injection target is the activity, which receives its presenter.
 */
package com.evratix.thinksnsplus.modules.kownledge.detail.container;

/**
 * Injects the knowledge detail screen.
 */
public interface KownledgeDetailContainerComponent {
    void inject(KownledgeDetailContainerActivity activity);
}
