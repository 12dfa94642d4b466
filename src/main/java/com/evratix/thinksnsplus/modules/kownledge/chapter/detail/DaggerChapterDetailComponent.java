/*
 * Wires the chapter detail screen. The builder collects a ChapterDetailPresenterModule and an
 * AppComponent, the constructor links providers once in initialize, and inject hands the presenter
 * to a ChapterDetailActivity. The view comes from the module. The Application and the
 * ServiceManager are read from the AppComponent on demand through two small adapter classes. Both
 * repositories are built from the same ServiceManager provider. The presenter provider is wrapped
 * in DoubleCheck, so every inject on one component instance receives the same presenter.
 */
package com.evratix.thinksnsplus.modules.kownledge.chapter.detail;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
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
public final class DaggerChapterDetailComponent implements ChapterDetailComponent {
  public Provider<Application> applicationProvider;

  public Provider<ServiceManager> serviceManagerProvider;

  public Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public Provider<KownledgeRepository> kownledgeRepositoryProvider;

  public Provider<ChapterDetailContract.View> contractViewProvider;

  /**
   * Memoizing provider: the first get builds the presenter, and later calls from any thread return
   * that same object.
   */
  public Provider<ChapterDetailPresenter> presenterProvider;

  private DaggerChapterDetailComponent(ChapterDetailPresenterModule chapterDetailPresenterModuleParam,
      AppComponent appComponentParam) {

    initialize(chapterDetailPresenterModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ChapterDetailPresenterModule chapterDetailPresenterModuleParam,
      final AppComponent appComponentParam) {
    // Only provider objects are created here; no view, repository or presenter exists until inject
    // first calls presenterProvider.get.
    this.contractViewProvider = ChapterDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory.create(chapterDetailPresenterModuleParam);
    this.applicationProvider = new com_evratix_thinksnsplus_base_AppComponent_Application(appComponentParam);
    this.serviceManagerProvider = new com_evratix_thinksnsplus_base_AppComponent_serviceManager(appComponentParam);
    // The repository factories receive the ServiceManager provider rather than a ServiceManager,
    // so the AppComponent is queried when each repository is created.
    this.baseDynamicRepositoryProvider = BaseDynamicRepository_Factory.create(serviceManagerProvider);
    this.kownledgeRepositoryProvider = KownledgeRepository_Factory.create(serviceManagerProvider);
    // The presenter factory stores the four providers assigned above, so this line must stay after
    // them or it would capture nulls.
    this.presenterProvider = DoubleCheck.provider(ChapterDetailPresenter_Factory.create(contractViewProvider, applicationProvider, baseDynamicRepositoryProvider, kownledgeRepositoryProvider));
  }

  @Override
  public void inject(ChapterDetailActivity chapterDetailActivity) {
    injectChapterDetailActivity(chapterDetailActivity);
  }

  @CanIgnoreReturnValue
  private ChapterDetailActivity injectChapterDetailActivity(
      ChapterDetailActivity instance) {
    // Only the presenter field is set. A second activity injected by the same component receives
    // the same presenter instance.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    public ChapterDetailPresenterModule chapterDetailPresenterModule;

    public AppComponent appComponent;

    public Builder chapterDetailPresenterModule(ChapterDetailPresenterModule chapterDetailPresenterModule) {
      // Null is rejected at the setter, so build only has to detect a setter that was never
      // called.
      this.chapterDetailPresenterModule = Preconditions.checkNotNull(chapterDetailPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChapterDetailComponent build() {
      // Throws IllegalStateException naming the missing class if this setter was skipped; the
      // AppComponent is checked the same way next.
      Preconditions.checkBuilderRequirement(chapterDetailPresenterModule, ChapterDetailPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChapterDetailComponent(chapterDetailPresenterModule, appComponent);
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
      // Runs on every get, so nothing is cached here; a null Application from the AppComponent
      // throws at this point.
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
      return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
    }
  }
}
