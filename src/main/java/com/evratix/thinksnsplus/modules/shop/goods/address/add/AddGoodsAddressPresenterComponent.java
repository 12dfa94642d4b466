/*
 * Fragment-scoped injector whose one method fills the address form activity's dependencies.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.add;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects the address form screen.
 */
@FragmentScoped
public interface AddGoodsAddressPresenterComponent {
    void inject(AddGoodsAddressActivity activity);
}
