package com.evratix.thinksnsplus.modules.kownledge.chapter.list;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects the chapter list.
 */
@FragmentScoped
public interface ChapterListPresenterComponent {
    void inject(ChapterListFragment fragment);
}
