/*
 * Sets the presenter field on a GoodsBrandListFragment. injectMembers asks the stored provider for
 * a presenter on each call and passes it to the static setter, which the brand-list component also
 * calls directly with its memoized presenter.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class GoodsBrandListFragment_MembersInjector implements MembersInjector<GoodsBrandListFragment> {
  public final Provider<GoodsBrandListPresenter> presenterProvider;

  public GoodsBrandListFragment_MembersInjector(
      Provider<GoodsBrandListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GoodsBrandListFragment> create(
      Provider<GoodsBrandListPresenter> presenterProvider) {
    return new GoodsBrandListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GoodsBrandListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.goods.send.brand_list.GoodsBrandListFragment.mGoodsBrandListPresenter")
  public static void injectPresenter(GoodsBrandListFragment instance,
      GoodsBrandListPresenter presenter) {
    // Direct field write with no null check. Calling it again replaces the earlier presenter.
    instance.mGoodsBrandListPresenter = presenter;
  }
}
