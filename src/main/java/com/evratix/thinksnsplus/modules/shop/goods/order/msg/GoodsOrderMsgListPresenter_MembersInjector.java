/*
 * Sets the presenter's shop repository and local dynamic store by assigning its fields directly,
 * so both fields must stay visible to this package under their current names. The component calls
 * these after the presenter's base members are set.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg;

import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of GoodsOrderMsgListPresenter's own members.
 */
@DaggerGenerated
public final class GoodsOrderMsgListPresenter_MembersInjector {
  private GoodsOrderMsgListPresenter_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListPresenter.mShopRepository")
  public static void injectMShopRepository(GoodsOrderMsgListPresenter instance, ShopRepository shopRepository) {
    // Replaces any repository already in the field.
    instance.mShopRepository = shopRepository;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListPresenter.mDynamicDetailBeanV2GreenDao")
  public static void injectMDynamicDetailBeanV2GreenDao(GoodsOrderMsgListPresenter instance,
      DynamicDetailBeanGreenDaoImpl dynamicDetailBeanGreenDao) {
    instance.mDynamicDetailBeanV2GreenDao = dynamicDetailBeanGreenDao;
  }
}
