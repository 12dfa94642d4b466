/*
 * Assembles the chapter list screen. A Builder requires a ChapterListPresenterModule and an
 * AppComponent. initialize links the view, Application, ServiceManager, repository and presenter
 * providers, and inject sets the presenter on a ChapterListFragment. The Application and the
 * ServiceManager are fetched lazily from the AppComponent by two adapter classes. Both repository
 * factories share one ServiceManager provider. DoubleCheck makes the presenter a single instance
 * per component object.
 */
package com.evratix.thinksnsplus.modules.kownledge.chapter.list;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerChapterListPresenterComponent implements ChapterListPresenterComponent {
  public Provider<Application> applicationProvider;

  public Provider<ServiceManager> serviceManagerProvider;

  public Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public Provider<KownledgeRepository> kownledgeRepositoryProvider;

  public Provider<ChapterListContract.View> contractViewProvider;

  /**
   * After the first get, this provider keeps returning the same presenter, including across
   * threads.
   */
  public Provider<ChapterListPresenter> presenterProvider;

  private DaggerChapterListPresenterComponent(ChapterListPresenterModule chapterListPresenterModuleParam,
      AppComponent appComponentParam) {

    initialize(chapterListPresenterModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ChapterListPresenterModule chapterListPresenterModuleParam,
      final AppComponent appComponentParam) {
    // Nothing is constructed yet: each assignment stores a provider, and real objects appear on
    // the first presenterProvider.get.
    this.contractViewProvider = ChapterListPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory.create(chapterListPresenterModuleParam);
    this.applicationProvider = new com_evratix_thinksnsplus_base_AppComponent_Application(appComponentParam);
    this.serviceManagerProvider = new com_evratix_thinksnsplus_base_AppComponent_serviceManager(appComponentParam);
    // Takes the ServiceManager provider itself, so the AppComponent is asked for a ServiceManager
    // each time a repository is made.
    this.baseDynamicRepositoryProvider = BaseDynamicRepository_Factory.create(serviceManagerProvider);
    this.kownledgeRepositoryProvider = KownledgeRepository_Factory.create(serviceManagerProvider);
    // Depends on the four providers set on the lines above; moving it earlier would hand the
    // factory null providers.
    this.presenterProvider = DoubleCheck.provider(ChapterListPresenter_Factory.create(contractViewProvider, applicationProvider, baseDynamicRepositoryProvider, kownledgeRepositoryProvider));
  }

  @Override
  public void inject(ChapterListFragment chapterListFragment) {
    injectChapterListFragment(chapterListFragment);
  }

  @CanIgnoreReturnValue
  private ChapterListFragment injectChapterListFragment(
      ChapterListFragment instance) {
    // Sets only the presenter field; every fragment injected through one component shares the
    // memoized presenter.
    ChapterListFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    public ChapterListPresenterModule chapterListPresenterModule;

    public AppComponent appComponent;

    public Builder chapterListPresenterModule(ChapterListPresenterModule chapterListPresenterModule) {
      // Null fails here, so build only needs to catch a setter that was never called.
      this.chapterListPresenterModule = Preconditions.checkNotNull(chapterListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChapterListPresenterComponent build() {
      // Throws IllegalStateException naming ChapterListPresenterModule if its setter was never
      // called; AppComponent gets the same check next.
      Preconditions.checkBuilderRequirement(chapterListPresenterModule, ChapterListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChapterListPresenterComponent(chapterListPresenterModule, appComponent);
    }

    private Builder() {
    }
  }

  public static final class com_evratix_thinksnsplus_base_AppComponent_Application implements Provider<Application> {
    public final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_Application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Queried on every get with no caching; a null Application from the AppComponent throws
      // here.
      return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }
  }

  public static final class com_evratix_thinksnsplus_base_AppComponent_serviceManager implements Provider<ServiceManager> {
    public final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_serviceManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceManager get() {
      // Same lazy lookup for the ServiceManager, which also throws on null.
      return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
    }
  }
}
