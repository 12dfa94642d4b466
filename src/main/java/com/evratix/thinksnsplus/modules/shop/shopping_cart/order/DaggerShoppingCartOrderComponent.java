/*
 * Wires ShoppingCartOrderPresenter for the cart order activity. The builder requires both the
 * presenter module and the app component. Initialization chains providers: the view comes from the
 * module, the Application and ServiceManager come from the app component, and both repositories
 * are made from that ServiceManager. The presenter provider is wrapped in DoubleCheck, so every
 * inject on one component instance receives the same presenter, which is handed to the activity
 * through the base activity's injector.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order;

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

/**
 * Wires the presenter for ShoppingCartOrderActivity, in the style of the checked-in components.
 */
@DaggerGenerated
public final class DaggerShoppingCartOrderComponent implements ShoppingCartOrderComponent {
  /**
   * Each provider field is assigned once, in initialize, and feeds the providers built after it.
   */
  public Provider<ShoppingCartOrderContract.View> contractViewProvider;

  public Provider<Application> applicationProvider;

  public Provider<ServiceManager> serviceManagerProvider;

  public Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public Provider<ShopRepository> shopRepositoryProvider;

  public Provider<ShoppingCartOrderPresenter> presenterProvider;

  private DaggerShoppingCartOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every line uses providers assigned on earlier lines, so the order of these assignments cannot
   * change.
   */
  private void initialize(final Builder builder) {
    this.contractViewProvider = ShoppingCartOrderPresenterModule_ProvideViewFactory.create(builder.shoppingCartOrderPresenterModule);
    // These adapters keep the app component and call it each time get runs, not now.
    this.applicationProvider = new com_evratix_thinksnsplus_base_AppComponent_Application(builder.appComponent);
    this.serviceManagerProvider = new com_evratix_thinksnsplus_base_AppComponent_serviceManager(builder.appComponent);
    // Only the presenter is wrapped in DoubleCheck; the repository providers are passed on
    // unwrapped.
    this.dynamicRepositoryProvider = BaseDynamicRepository_Factory.create(serviceManagerProvider);
    this.shopRepositoryProvider = ShopRepository_Factory.create(serviceManagerProvider);
    // DoubleCheck keeps the first presenter built, so repeated get calls, and therefore repeated
    // inject calls, return one instance per component.
    this.presenterProvider = DoubleCheck.provider(ShoppingCartOrderPresenter_Factory.create(contractViewProvider, applicationProvider, dynamicRepositoryProvider, shopRepositoryProvider));
  }

  @CanIgnoreReturnValue
  private ShoppingCartOrderActivity injectActivity(ShoppingCartOrderActivity activity) {
    // Every call passes the single cached presenter to the activity.
    BaseActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
    return activity;
  }

  @Override
  public void inject(ShoppingCartOrderActivity activity) {
    injectActivity(activity);
  }

  /**
   * Adapts the app component's Application accessor to a Provider. A null from the accessor makes
   * get throw instead of returning null.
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

  /**
   * Same adapter for ServiceManager, which both repository providers read.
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
   * Both setters reject null at once, and build rejects a value that was never set, so a component
   * is never made without its module and app component.
   */
  public static final class Builder {
    public ShoppingCartOrderPresenterModule shoppingCartOrderPresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder shoppingCartOrderPresenterModule(ShoppingCartOrderPresenterModule shoppingCartOrderPresenterModule) {
      this.shoppingCartOrderPresenterModule = Preconditions.checkNotNull(shoppingCartOrderPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing requirement throws IllegalStateException naming the class that was not set.
     */
    public ShoppingCartOrderComponent build() {
      Preconditions.checkBuilderRequirement(shoppingCartOrderPresenterModule, ShoppingCartOrderPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShoppingCartOrderComponent(this);
    }
  }
}
