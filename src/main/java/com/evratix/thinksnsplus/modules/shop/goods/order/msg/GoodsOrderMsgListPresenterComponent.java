/*
 * Declares the one fragment this component can inject; the fragment scope keeps one presenter per
 * component.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects an order list.
 */
@FragmentScoped
public interface GoodsOrderMsgListPresenterComponent {
    void inject(GoodsOrderMsgListFragment fragment);
}
