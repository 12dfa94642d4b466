/*
 * Builds the object graph for the goods-detail editing screen. A Builder collects the screen's
 * module and the app-wide AppComponent, and build checks that both were set. initialize then wires
 * the providers: the view comes from the module, the Application and ServiceManager come from
 * AppComponent, and the three repositories are made from the ServiceManager. All of these feed one
 * presenter provider, and inject hands that presenter to an EditGoodsDetailActivity through
 * BaseActivity_MembersInjector. Nothing is resolved while wiring: the first inject call creates
 * the presenter, and later calls reuse it.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerEditGoodsDetailPresenterComponent implements EditGoodsDetailPresenterComponent {
  /**
   * Set once by initialize from the constructor and not reassigned anywhere in this class.
   */
  public Provider<EditGoodsDetailContract.View> contractViewProvider;

  public Provider<Application> applicationProvider;

  public Provider<ServiceManager> serviceManagerProvider;

  public Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public Provider<ShopRepository> shopRepositoryProvider;

  public Provider<UpLoadRepository> upLoadRepositoryProvider;

  public Provider<EditGoodsDetailPresenter> presenterProvider;

  private DaggerEditGoodsDetailPresenterComponent(
      EditGoodsDetailPresenterModule editGoodsDetailPresenterModuleParam,
      AppComponent appComponentParam) {

    // Every provider is assigned before the constructor returns, so a component from build is
    // ready for inject right away.
    initialize(editGoodsDetailPresenterModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final EditGoodsDetailPresenterModule editGoodsDetailPresenterModuleParam,
      final AppComponent appComponentParam) {
    // Wraps the module passed to the Builder. The view is only fetched when the presenter is first
    // built, so a null view fails then, not here.
    this.contractViewProvider =
        EditGoodsDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory
            .create(editGoodsDetailPresenterModuleParam);
    this.applicationProvider =
        new com_evratix_thinksnsplus_base_AppComponent_Application(appComponentParam);
    // Shared by all three repository factories below, each of which takes only this provider.
    this.serviceManagerProvider =
        new com_evratix_thinksnsplus_base_AppComponent_serviceManager(appComponentParam);
    // The repository providers are not wrapped in DoubleCheck, so this component does not cache
    // them. Each is still asked only once per component, because the presenter that pulls them is
    // built once.
    this.dynamicRepositoryProvider =
        BaseDynamicRepository_Factory.create(serviceManagerProvider);
    this.shopRepositoryProvider = ShopRepository_Factory.create(serviceManagerProvider);
    this.upLoadRepositoryProvider =
        UpLoadRepository_Factory.create(serviceManagerProvider);
    // one presenter instance for the component's lifetime
    this.presenterProvider =
        DoubleCheck.provider(
            EditGoodsDetailPresenter_Factory.create(
                contractViewProvider,
                applicationProvider,
                dynamicRepositoryProvider,
                shopRepositoryProvider,
                upLoadRepositoryProvider));
  }

  @Override
  public void inject(EditGoodsDetailActivity activity) {
    // Each call reads from presenterProvider, so injecting two activities through one component
    // gives both the same presenter, built with the view from this component's module.
    injectEditGoodsDetailActivity(activity);
  }

  @CanIgnoreReturnValue
  private EditGoodsDetailActivity injectEditGoodsDetailActivity(EditGoodsDetailActivity instance) {
    // The first get here runs EditGoodsDetailPresenter_Factory.get, which pulls every provider
    // above. A null from AppComponent or the module throws NullPointerException at this point.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Adapts AppComponent.serviceManager() to a Provider, asking AppComponent again on every get
   * with no caching.
   */
  public static final class com_evratix_thinksnsplus_base_AppComponent_serviceManager
      implements Provider<ServiceManager> {
    public final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_serviceManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceManager get() {
      // A null from AppComponent throws NullPointerException here instead of reaching the
      // repository factories.
      return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
    }
  }

  /**
   * The same adapter for AppComponent.Application(). Its get runs when the presenter is built.
   */
  public static final class com_evratix_thinksnsplus_base_AppComponent_Application
      implements Provider<Application> {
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
   * Both setters are required. Each rejects null at once, and build rejects any setter that was
   * never called.
   */
  public static final class Builder {
    public EditGoodsDetailPresenterModule editGoodsDetailPresenterModule;

    public AppComponent appComponent;

    private Builder() {}

    public Builder setModule(EditGoodsDetailPresenterModule editGoodsDetailPresenterModule) {
      // A null module throws NullPointerException here, before build is reached.
      this.editGoodsDetailPresenterModule = Preconditions.checkNotNull(editGoodsDetailPresenterModule);
      return this;
    }

    public Builder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EditGoodsDetailPresenterComponent build() {
      // Throws IllegalStateException naming the missing type if setModule or setComponent was
      // skipped.
      Preconditions.checkBuilderRequirement(editGoodsDetailPresenterModule, EditGoodsDetailPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerEditGoodsDetailPresenterComponent(editGoodsDetailPresenterModule, appComponent);
    }
  }
}
