/*
 * Builds the object graph for OrderDetailActivity and injects its presenter. The Builder requires
 * a presenter module and an app component. initialize() takes the view from the module and the
 * application and service manager from the app component. From the service manager it builds both
 * repositories, and from the application it builds a DAO. These five providers feed
 * OrderDetailPresenter_Factory. That factory is wrapped in DoubleCheck, so every inject() on one
 * component instance shares a single presenter.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl_Factory;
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
public final class DaggerOrderDetailPresenterComponent implements OrderDetailPresenterComponent {
  public Provider<OrderDetailContract.View> contractViewProvider;

  public Provider<Application> applicationProvider;

  public Provider<ServiceManager> serviceManagerProvider;

  public Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public Provider<ShopRepository> shopRepositoryProvider;

  public Provider<DynamicDetailBeanGreenDaoImpl> dynamicDetailBeanProvider;

  public Provider<OrderDetailPresenter> presenterProvider;

  /**
   * Private, so it is only reached through Builder.build() after both builder fields have been
   * checked.
   */
  private DaggerOrderDetailPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // This view comes from the module's provideView(), and DoubleCheck limits it to one request
    // per component.
    this.contractViewProvider = OrderDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory.create(builder.presenterModule);
    this.applicationProvider = new com_evratix_thinksnsplus_base_AppComponent_Application(builder.appComponent);
    this.serviceManagerProvider = new com_evratix_thinksnsplus_base_AppComponent_serviceManager(builder.appComponent);
    this.dynamicRepositoryProvider = BaseDynamicRepository_Factory.create(serviceManagerProvider);
    this.shopRepositoryProvider = ShopRepository_Factory.create(serviceManagerProvider);
    // The DAO factory depends on the application provider, not on the service manager, so a null
    // Application from the app component also stops DAO creation.
    this.dynamicDetailBeanProvider = DynamicDetailBeanGreenDaoImpl_Factory.create(applicationProvider);
    // The argument order must match OrderDetailPresenter_Factory.create: view, application,
    // dynamic repository, shop repository, DAO.
    this.presenterProvider = DoubleCheck.provider(OrderDetailPresenter_Factory.create(contractViewProvider, applicationProvider, dynamicRepositoryProvider, shopRepositoryProvider, dynamicDetailBeanProvider));
  }

  @CanIgnoreReturnValue
  private OrderDetailActivity injectActivity(OrderDetailActivity activity) {
    // The first call resolves the whole chain; later calls on the same component reuse the cached
    // presenter.
    BaseActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
    return activity;
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    injectActivity(activity);
  }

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

  /**
   * Asks the app component for its service manager on every get(); this provider adds no caching
   * of its own.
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

  public static final class Builder {
    public OrderDetailPresenterModule presenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder presenterModule(OrderDetailPresenterModule presenterModule) {
      // A null module fails immediately here rather than at build().
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OrderDetailPresenterComponent build() {
      // build() throws if presenterModule() or appComponent() was never called.
      Preconditions.checkBuilderRequirement(presenterModule, OrderDetailPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerOrderDetailPresenterComponent(this);
    }
  }
}
