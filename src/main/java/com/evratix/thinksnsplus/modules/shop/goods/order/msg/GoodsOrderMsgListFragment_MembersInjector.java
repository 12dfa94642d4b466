/*
 * Sets the fragment's presenter field by direct assignment, so that field must stay visible to
 * this package under its current name.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of GoodsOrderMsgListFragment.
 */
@DaggerGenerated
public final class GoodsOrderMsgListFragment_MembersInjector {
  private GoodsOrderMsgListFragment_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListFragment.goodsOrderMsgListPresenter")
  public static void injectGoodsOrderMsgListPresenter(GoodsOrderMsgListFragment instance,
      GoodsOrderMsgListPresenter presenter) {
    // A plain assignment: it replaces any earlier presenter, and a null is stored as it is.
    instance.goodsOrderMsgListPresenter = presenter;
  }
}
