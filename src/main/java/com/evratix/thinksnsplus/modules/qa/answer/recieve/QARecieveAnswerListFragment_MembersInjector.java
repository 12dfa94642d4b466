/*
 * Sets the fragment's presenter field directly from another class, so that field must be visible
 * within this package rather than private. The class is only a holder for the static setter.
 */
package com.evratix.thinksnsplus.modules.qa.answer.recieve;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of QARecieveAnswerListFragment.
 */
@DaggerGenerated
public final class QARecieveAnswerListFragment_MembersInjector {
  /**
   * The private constructor means no instance is ever made.
   */
  private QARecieveAnswerListFragment_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.qa.answer.recieve.QARecieveAnswerListFragment.mQARecieveAnswerListPresenter")
  public static void injectMQARecieveAnswerListPresenter(QARecieveAnswerListFragment instance,
      QARecieveAnswerListPresenter presenter) {
    instance.mQARecieveAnswerListPresenter = presenter;
  }
}
