/*
 * Declares the one screen this component injects: the goods form's activity.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send;

import com.evratix.common.dagger.scope.FragmentScoped;

/**
 * Injects the publish-goods screen.
 */
@FragmentScoped
public interface SendGoodsPresenterComponent {
    void inject(SendGoodsActivity activity);
}
