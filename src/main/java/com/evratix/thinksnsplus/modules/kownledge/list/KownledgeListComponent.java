/*
 * Its FragmentScoped scope matches the presenter's, so each built component holds one presenter.
 */
package com.evratix.thinksnsplus.modules.kownledge.list;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects the knowledge list.
 */
@FragmentScoped
public interface KownledgeListComponent {
    void inject(KownledgeListFragment fragment);
}
