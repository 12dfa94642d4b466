/*
 * Sets the presenter on a ChapterListFragment from a provider. injectMembers takes one presenter
 * per call and passes it to the static injectPresenter, which the list component also calls
 * directly. The field it writes is mKownledgeListPresenter.
 */
package com.evratix.thinksnsplus.modules.kownledge.chapter.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ChapterListFragment_MembersInjector implements MembersInjector<ChapterListFragment> {
  public final Provider<ChapterListPresenter> presenterProvider;

  public ChapterListFragment_MembersInjector(Provider<ChapterListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChapterListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ChapterListFragment> create(
      Provider<ChapterListPresenter> presenterProvider) {
    return new ChapterListFragment_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.kownledge.chapter.list.ChapterListFragment.mKownledgeListPresenter")
  public static void injectPresenter(ChapterListFragment instance,
      ChapterListPresenter presenter) {
    // Assigns directly, replacing any presenter the fragment already held.
    instance.mKownledgeListPresenter = presenter;
  }
}
