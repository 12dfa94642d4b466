/*
 * Lists an order's delivery records as ExpressInfoBean rows and exposes the order currently shown.
 * The presenter cancels, confirms, pays again, changes the address and checks comments for that
 * order, and reports back through the view's callbacks.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail;

import android.app.Activity;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean;

/**
 * The detail screen of an order: its state, address, payment, receipt, comment and deliveries.
 */
public interface OrderDetailContract {

    interface View extends ITSListView<ExpressInfoBean, Presenter> {

        /** The order shown, or null. */
        GoodsOrderBean getGoodOrder();

        Activity getCurrentActivity();

        void canceledOrderSuccess(GoodsOrderBean goodsOrderBean);

        void confirmOrderSuccess(GoodsOrderBean goodsOrderBean);

        void goSendGoodsComment(GoodsOrderBean goodsOrderBean);

        void initViewData();

        /** 0 paid, 1 failed (with the reason), 2 not enough score. */
        void showPayResultPop(int payTag, String errorTipStr);

        /**
         * The one-argument form passes a null reason, for results that need none, such as success.
         */
        default void showPayResultPop(int payTag) {
            showPayResultPop(payTag, null);
        }

        void showGoodsBuyLimitPop(String tipStr);

        void updateGoodsOrder();

        void updateAddressSuccess(GoodsAddressBean goodsAddressBean);

        void updatePayButtonState();
    }

    /**
     * The same presenter also serves as the list presenter that loads the delivery rows.
     */
    interface Presenter extends ITSListPresenter<ExpressInfoBean> {

        void canceledOrder(GoodsOrderBean goodsOrderBean);

        void confirmOrder(GoodsOrderBean goodsOrderBean);

        /** Pays the order again with "Alipay_AopApp" or "WechatPay_App". */
        void continueToPay(String payType);

        void checkCanSendingComment(GoodsOrderBean goodsOrderBean);

        boolean checkSendingOrSendFailedComment(GoodsOrderBean goodsOrderBean);

        void udpateOrderAddress(GoodsAddressBean goodsAddressBean);

        String getGoldName();
    }
}
