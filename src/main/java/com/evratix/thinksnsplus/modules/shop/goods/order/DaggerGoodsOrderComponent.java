/*
 * Builds the object graph for GoodsOrderActivity and injects its presenter. The Builder collects a
 * presenter module and an app component, and build() refuses to continue unless both were given.
 * initialize() then chains the providers: the view comes from the module, the application and the
 * service manager come from the app component, both repositories are built on that one service
 * manager provider, and the presenter factory takes all four. The presenter provider is wrapped in
 * DoubleCheck, so each inject() on one component instance hands out the same presenter.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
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
public final class DaggerGoodsOrderComponent implements GoodsOrderComponent {
  public Provider<GoodsOrderContract.View> contractViewProvider;

  public Provider<Application> applicationProvider;

  public Provider<ServiceManager> serviceManagerProvider;

  public Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public Provider<ShopRepository> shopRepositoryProvider;

  public Provider<GoodsOrderPresenter> presenterProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that both builder
   * fields are non-null.
   */
  private DaggerGoodsOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The module is only asked for its view when the presenter factory runs, and DoubleCheck lets
    // that happen once per component.
    this.contractViewProvider = GoodsOrderPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory.create(builder.presenterModule);
    this.applicationProvider = new com_evratix_thinksnsplus_base_AppComponent_Application(builder.appComponent);
    this.serviceManagerProvider = new com_evratix_thinksnsplus_base_AppComponent_serviceManager(builder.appComponent);
    // Both repository factories get the same serviceManagerProvider, so the two repositories draw
    // on whatever service manager the app component returns.
    this.dynamicRepositoryProvider = BaseDynamicRepository_Factory.create(serviceManagerProvider);
    this.shopRepositoryProvider = ShopRepository_Factory.create(serviceManagerProvider);
    // DoubleCheck caches the first presenter it builds, so injecting two activities through one
    // component gives both the same presenter.
    this.presenterProvider = DoubleCheck.provider(GoodsOrderPresenter_Factory.create(contractViewProvider, applicationProvider, dynamicRepositoryProvider, shopRepositoryProvider));
  }

  @CanIgnoreReturnValue
  private GoodsOrderActivity injectActivity(GoodsOrderActivity activity) {
    // The first get() here resolves the whole chain, so a null Application or ServiceManager from
    // the app component fails at this point, not at build().
    BaseActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
    return activity;
  }

  @Override
  public void inject(GoodsOrderActivity activity) {
    injectActivity(activity);
  }

  /**
   * Adapts the app component's Application() accessor to a Provider and asks the component again
   * on every get().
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

  public static final class Builder {
    public GoodsOrderPresenterModule presenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder presenterModule(GoodsOrderPresenterModule presenterModule) {
      // A null module is rejected here, at the setter, rather than later at build().
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GoodsOrderComponent build() {
      // If either setter was never called, build() throws before any provider is created.
      Preconditions.checkBuilderRequirement(presenterModule, GoodsOrderPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGoodsOrderComponent(this);
    }
  }
}
