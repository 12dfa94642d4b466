/*
 * Defines how the cart order screen and its presenter talk to each other. The presenter loads
 * addresses, changes a row's quantity and places the order. The view hands over its rows, shows
 * the chosen address, refreshes the rows and the pay button, and reports the payment outcome as a
 * numeric tag.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order;

import android.app.Activity;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The order of the goods in the shopping cart.
 */
public interface ShoppingCartOrderContract {

    interface View extends IBaseView<Presenter> {

        /**
         * The fragment returns its own row list rather than a copy, so the presenter can read and
         * change quantities in place.
         */
        List<ShoppingCartOrderBean> getShoppingCartData();

        void updateDefaultAddress(List<GoodsAddressBean> addresses);

        void updateGoodsNumSuccess();

        void showGoodsBuyLimitPop(String tip);

        void updatePayButtonState();

        /** 0 paid, 1 failed or cancelled, 2 not enough score. */
        void payResult(int payTag);

        Activity getCurrentActivity();
    }

    interface Presenter extends IBasePresenter {

        void getAddress();

        /**
         * payType comes from the checked pay option, items are all the rows, and userRemark is the
         * note text, which may be empty.
         */
        void goPay(String payType, ArrayList<ShoppingCartOrderBean> items, GoodsAddressBean address, String userRemark);

        /**
         * num is the wanted new quantity, not a step; the fragment sends the current quantity plus
         * or minus one.
         */
        void updateGoodsNum(int num, int position);

        boolean isIntegrationCheckError(Throwable throwable);
    }
}
