/*
 * Assembles the order list's dependencies. The Builder collects the list's module and the app
 * component, build checks that both are set, and inject puts the presenter into the fragment's
 * field. The presenter is made on first use from the module's view. It is then given the
 * application, its setup call and three data sources built on the app component's services. Later
 * inject calls on the same component reuse that presenter, while a new component makes a new one.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * One presenter for the component's life: the presenter is @FragmentScoped.
 */
@DaggerGenerated
public final class DaggerGoodsOrderMsgListPresenterComponent implements GoodsOrderMsgListPresenterComponent {
  public final GoodsOrderMsgListPresenterModule goodsOrderMsgListPresenterModule;

  public final AppComponent appComponent;

  /**
   * Null until the first inject, then held for the component's life.
   */
  private GoodsOrderMsgListPresenter presenter;

  private DaggerGoodsOrderMsgListPresenterComponent(GoodsOrderMsgListPresenterModule goodsOrderMsgListPresenterModuleParam, AppComponent appComponentParam) {
    this.goodsOrderMsgListPresenterModule = goodsOrderMsgListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The field is checked first, so the constructor and injection run at most once per component.
   */
  private GoodsOrderMsgListPresenter getPresenter() {
    if (presenter == null) {
      // provideView must not return null; checkNotNullFromProvides throws if it does.
      presenter = injectGoodsOrderMsgListPresenter(new GoodsOrderMsgListPresenter(
          Preconditions.checkNotNullFromProvides(goodsOrderMsgListPresenterModule.provideView())));
    }
    return presenter;
  }

  @Override
  public void inject(GoodsOrderMsgListFragment fragment) {
    injectGoodsOrderMsgListFragment(fragment);
  }

  @CanIgnoreReturnValue
  private GoodsOrderMsgListPresenter injectGoodsOrderMsgListPresenter(GoodsOrderMsgListPresenter instance) {
    // The application is set first and setup runs after it, so setup runs on a presenter that
    // already holds the application.
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    // Each repository is created new for this presenter on the app component's service manager;
    // none is shared through this component with other screens.
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    GoodsOrderMsgListPresenter_MembersInjector.injectMShopRepository(instance, new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // The local store is built on the same application object the presenter received.
    GoodsOrderMsgListPresenter_MembersInjector.injectMDynamicDetailBeanV2GreenDao(instance, new DynamicDetailBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    return instance;
  }

  @CanIgnoreReturnValue
  private GoodsOrderMsgListFragment injectGoodsOrderMsgListFragment(GoodsOrderMsgListFragment instance) {
    // The fragment's field gets the component's single presenter, so a second fragment injected by
    // this component gets the same presenter.
    GoodsOrderMsgListFragment_MembersInjector.injectGoodsOrderMsgListPresenter(instance, getPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs; each setter rejects null at once.
   */
  public static final class Builder {
    public GoodsOrderMsgListPresenterModule goodsOrderMsgListPresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder goodsOrderMsgListPresenterModule(GoodsOrderMsgListPresenterModule goodsOrderMsgListPresenterModule) {
      this.goodsOrderMsgListPresenterModule = Preconditions.checkNotNull(goodsOrderMsgListPresenterModule);
      return this;
    }

    public GoodsOrderMsgListPresenterComponent build() {
      // A setter that was never called leaves its field null, and build then throws, naming the
      // missing type.
      Preconditions.checkBuilderRequirement(goodsOrderMsgListPresenterModule, GoodsOrderMsgListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGoodsOrderMsgListPresenterComponent(goodsOrderMsgListPresenterModule, appComponent);
    }
  }
}
