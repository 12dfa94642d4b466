/*
 * Declares an injector, scoped to a fragment, whose one method takes the received-answers list
 * fragment and fills its fields.
 */
package com.evratix.thinksnsplus.modules.qa.answer.recieve;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects the received-answers list.
 */
@FragmentScoped
public interface QARecieveAnswerListComponent {
    void inject(QARecieveAnswerListFragment fragment);
}
