/*
 * Fragment-scoped injector whose one method fills the checkout activity's dependencies.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects the checkout screen.
 */
@FragmentScoped
public interface GoodsOrderComponent {
    void inject(GoodsOrderActivity activity);
}
