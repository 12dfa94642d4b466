/*
 * The checkout view shows addresses, buy limits, the pay result and a notice shown before buying,
 * and it turns the pay button back on. The presenter loads addresses and places the order with
 * goPay. The one-argument showPayResultPop passes a null reason to the two-argument form.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order;

import android.app.Activity;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean;
import com.evratix.thinksnsplus.widget.popwindow.PayReadingPopWindow;

import java.util.List;

/**
 * The checkout of one goods.
 */
public interface GoodsOrderContract {

    interface View extends IBaseView<Presenter> {

        void updateDefaultAddress(List<GoodsAddressBean> addresses);

        void showGoodsBuyLimitPop(String tip);

        /**
         * Turns the pay button back on, after the screen disabled it before calling goPay.
         */
        void updatePayButtonState();

        /** 0 paid, 1 failed (with the reason), 2 not enough score. */
        void showPayResultPop(int payTag, String errorTip);

        default void showPayResultPop(int payTag) {
            showPayResultPop(payTag, null);
        }

        Activity getCurrentActivity();

        /** Whether the goods are bought at the original price, without the quantity limits. */
        boolean checkIsBuyOrigin();

        /** Shows the goods' notice before buying; right goes on, left goes back. */
        void showBuyingReadingPop(String text, PayReadingPopWindow.CenterPopWindowItemClickListener listener);
    }

    interface Presenter extends IBasePresenter {

        void getAddress();

        /**
         * chooseNum is the quantity the user entered, and isOrigPrice is the view's
         * checkIsBuyOrigin result.
         */
        void goPay(String payType, GoodsBean goodsBean, int chooseNum, GoodsAddressBean goodsAddressBean, String userRemark,
                   GoodsOptionBean goodsOption, boolean isOrigPrice);

        boolean isIntegrationError(Throwable throwable);

        void release();
    }
}
