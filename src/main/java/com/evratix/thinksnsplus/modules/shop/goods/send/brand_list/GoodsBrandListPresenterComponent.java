/*
 * Declares the fragment-scoped injector whose single inject call fills the injected members of a
 * GoodsBrandListFragment.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects the brand list.
 */
@FragmentScoped
public interface GoodsBrandListPresenterComponent {
    void inject(GoodsBrandListFragment fragment);
}
