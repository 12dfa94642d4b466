/*
 * Builds a ChapterDetailPresenter in two phases. The constructor takes only the view. The
 * application, the setup call, the dynamic repository and the knowledge repository are then
 * applied to the fresh instance. Each of the four providers is asked once per get, so every call
 * yields a new presenter. The component wraps this factory in DoubleCheck so that it keeps one
 * presenter.
 */
package com.evratix.thinksnsplus.modules.kownledge.chapter.detail;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChapterDetailPresenter_Factory implements Factory<ChapterDetailPresenter> {
  /**
   * Feeds only the constructor; the other three providers serve member injection after
   * construction.
   */
  public final Provider<ChapterDetailContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public final Provider<KownledgeRepository> kownledgeRepositoryProvider;

  public ChapterDetailPresenter_Factory(Provider<ChapterDetailContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<KownledgeRepository> kownledgeRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.baseDynamicRepositoryProvider = baseDynamicRepositoryProvider;
    this.kownledgeRepositoryProvider = kownledgeRepositoryProvider;
  }

  @Override
  public ChapterDetailPresenter get() {
    // Supertype members are injected before the presenter's own field. injectSetup runs after
    // the Application is set, so those methods can read it. Keep this order when adding a
    // dependency.
    ChapterDetailPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    // Reuses the presenter injector's static setter, so construction here and injectMembers on an
    // existing presenter write the field identically.
    ChapterDetailPresenter_MembersInjector.injectKownledgeRepository(instance, kownledgeRepositoryProvider.get());
    return instance;
  }

  public static ChapterDetailPresenter_Factory create(
      Provider<ChapterDetailContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<KownledgeRepository> kownledgeRepositoryProvider) {
    return new ChapterDetailPresenter_Factory(viewProvider, applicationProvider, baseDynamicRepositoryProvider, kownledgeRepositoryProvider);
  }

  /**
   * Calls only the constructor, so a presenter made this way has no application, repositories or
   * setup call until an injector supplies them.
   */
  public static ChapterDetailPresenter newInstance(ChapterDetailContract.View view) {
    return new ChapterDetailPresenter(view);
  }
}
