/*
 * Fragment-scoped injector whose one method fills the order detail activity's dependencies.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects the order detail screen.
 */
@FragmentScoped
public interface OrderDetailPresenterComponent {
    void inject(OrderDetailActivity activity);
}
