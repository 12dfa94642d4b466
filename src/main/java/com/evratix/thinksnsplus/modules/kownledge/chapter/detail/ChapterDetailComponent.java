package com.evratix.thinksnsplus.modules.kownledge.chapter.detail;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects the chapter detail screen.
 */
@FragmentScoped
public interface ChapterDetailComponent {
    void inject(ChapterDetailActivity activity);
}
