/*
 * Creates ChapterListPresenter objects. It constructs the presenter with the view and then applies
 * the application, the setup call, the dynamic repository and the knowledge repository in a fixed
 * order. Each get asks all four providers once and returns a new presenter. Reuse comes only from
 * the DoubleCheck wrapper the list component places around this factory.
 */
package com.evratix.thinksnsplus.modules.kownledge.chapter.list;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChapterListPresenter_Factory implements Factory<ChapterListPresenter> {
  /**
   * Used only for the constructor argument; the remaining providers feed the injection steps that
   * follow construction.
   */
  public final Provider<ChapterListContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public final Provider<KownledgeRepository> kownledgeRepositoryProvider;

  public ChapterListPresenter_Factory(Provider<ChapterListContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<KownledgeRepository> kownledgeRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.baseDynamicRepositoryProvider = baseDynamicRepositoryProvider;
    this.kownledgeRepositoryProvider = kownledgeRepositoryProvider;
  }

  @Override
  public ChapterListPresenter get() {
    // Supertype members are injected before the presenter's own repository. injectSetup follows
    // the Application so those methods can read it. Keep this order when adding a dependency.
    ChapterListPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    // Uses the same static setter as ChapterListPresenter_MembersInjector, so both paths assign
    // kownledgeRepository the same way.
    ChapterListPresenter_MembersInjector.injectKownledgeRepository(instance, kownledgeRepositoryProvider.get());
    return instance;
  }

  public static ChapterListPresenter_Factory create(Provider<ChapterListContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<KownledgeRepository> kownledgeRepositoryProvider) {
    return new ChapterListPresenter_Factory(viewProvider, applicationProvider, baseDynamicRepositoryProvider, kownledgeRepositoryProvider);
  }

  public static ChapterListPresenter newInstance(ChapterListContract.View view) {
    // Constructor only. A presenter from here lacks the application, the setup call and both
    // repositories until one of the injection paths fills them.
    return new ChapterListPresenter(view);
  }
}
