/*
 * Builds the object graph for the goods brand list. A Builder requires a
 * GoodsBrandListPresenterModule and an AppComponent, and the private constructor runs initialize
 * once to chain the providers. inject(GoodsBrandListFragment) stores the presenter in the fragment
 * through GoodsBrandListFragment_MembersInjector. ServiceManager and Application come from the
 * AppComponent through nested adapter providers, and both repositories share the ServiceManager
 * provider. The presenter provider is wrapped in DoubleCheck, so one presenter is built per
 * component and reused by every inject call.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerGoodsBrandListPresenterComponent implements GoodsBrandListPresenterComponent {
  /**
   * Memoized by DoubleCheck, so the presenter is created on the first get and then shared.
   */
  public Provider<GoodsBrandListPresenter> presenterProvider;

  public Provider<GoodsBrandListContract.View> provideContractView$app_u7231u5ba0u5708XiaomiReleaseProvider;

  public Provider<Application> ApplicationProvider;

  public Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public Provider<ShopRepository> shopRepositoryProvider;

  public Provider<ServiceManager> serviceManagerProvider;

  private DaggerGoodsBrandListPresenterComponent(
      GoodsBrandListPresenterModule goodsBrandListPresenterModuleParam,
      AppComponent appComponentParam) {

    // initialize completes before builder().build() returns, so inject always finds every provider
    // assigned.
    initialize(goodsBrandListPresenterModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order because each create call captures the current field
   * value. The ServiceManager provider must precede both repository factories, and every input
   * must precede the presenter factory.
   */
  private void initialize(
      final GoodsBrandListPresenterModule goodsBrandListPresenterModuleParam,
      final AppComponent appComponentParam) {
    this.provideContractView$app_u7231u5ba0u5708XiaomiReleaseProvider = GoodsBrandListPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory.create(goodsBrandListPresenterModuleParam);
    this.ApplicationProvider = new com_evratix_thinksnsplus_base_AppComponent_Application(appComponentParam);
    this.serviceManagerProvider = new com_evratix_thinksnsplus_base_AppComponent_serviceManager(appComponentParam);
    // Not cached: each repository instance is made once per presenter, because only the presenter
    // provider is memoized.
    this.baseDynamicRepositoryProvider = BaseDynamicRepository_Factory.create(serviceManagerProvider);
    this.shopRepositoryProvider = ShopRepository_Factory.create(serviceManagerProvider);
    // On the first get, the presenter is built from the module's view, then the Application and
    // both repositories are injected in that order.
    this.presenterProvider = DoubleCheck.provider(GoodsBrandListPresenter_Factory.create(provideContractView$app_u7231u5ba0u5708XiaomiReleaseProvider, ApplicationProvider, baseDynamicRepositoryProvider, shopRepositoryProvider));
  }

  @CanIgnoreReturnValue
  private GoodsBrandListFragment injectFragment(GoodsBrandListFragment instance) {
    // The first call builds the presenter. Later fragments injected through the same component
    // receive that same presenter.
    GoodsBrandListFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(GoodsBrandListFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    public GoodsBrandListPresenterModule goodsBrandListPresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder goodsBrandListPresenterModule(
        GoodsBrandListPresenterModule goodsBrandListPresenterModule) {
      // A null module fails here with NullPointerException, not later during injection.
      this.goodsBrandListPresenterModule = Preconditions.checkNotNull(goodsBrandListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * build throws IllegalStateException when either required value was never set.
     */
    public GoodsBrandListPresenterComponent build() {
      Preconditions.checkBuilderRequirement(goodsBrandListPresenterModule, GoodsBrandListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGoodsBrandListPresenterComponent(goodsBrandListPresenterModule, appComponent);
    }
  }

  /**
   * Reads serviceManager() from the AppComponent on every get. A null result throws
   * NullPointerException.
   */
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

  /**
   * Reads Application() from the AppComponent on every get, with the same null check.
   */
  public static final class com_evratix_thinksnsplus_base_AppComponent_Application implements Provider<Application> {
    public final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_Application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }
  }
}
