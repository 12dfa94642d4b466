/*
 * Injects an already constructed ChapterListPresenter. It sets the Application, runs the setup
 * method, then assigns the dynamic and knowledge repositories, the same sequence the factory
 * follows. A fresh value is requested from every provider on each injectMembers call. Re-injecting
 * therefore replaces all three fields and repeats the setup call.
 */
package com.evratix.thinksnsplus.modules.kownledge.chapter.list;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ChapterListPresenter_MembersInjector implements MembersInjector<ChapterListPresenter> {
  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public final Provider<KownledgeRepository> kownledgeRepositoryProvider;

  public ChapterListPresenter_MembersInjector(Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<KownledgeRepository> kownledgeRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.baseDynamicRepositoryProvider = baseDynamicRepositoryProvider;
    this.kownledgeRepositoryProvider = kownledgeRepositoryProvider;
  }

  @Override
  public void injectMembers(ChapterListPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // The dynamic repository is assigned only after setup has run, so setup on a new presenter
    // cannot rely on it.
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    injectKownledgeRepository(instance, kownledgeRepositoryProvider.get());
  }

  public static MembersInjector<ChapterListPresenter> create(
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<KownledgeRepository> kownledgeRepositoryProvider) {
    return new ChapterListPresenter_MembersInjector(applicationProvider, baseDynamicRepositoryProvider, kownledgeRepositoryProvider);
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.kownledge.chapter.list.ChapterListPresenter.kownledgeRepository")
  public static void injectKownledgeRepository(ChapterListPresenter instance,
      KownledgeRepository kownledgeRepository) {
    // No null check: whatever the provider returns, including null, becomes the field value.
    instance.kownledgeRepository = kownledgeRepository;
  }
}
