/*
 * Declares the fragment-scoped injector that fills the injected members of an
 * EditGoodsDetailActivity through its single inject call.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects the goods detail page.
 */
@FragmentScoped
public interface EditGoodsDetailPresenterComponent {
    void inject(EditGoodsDetailActivity activity);
}
