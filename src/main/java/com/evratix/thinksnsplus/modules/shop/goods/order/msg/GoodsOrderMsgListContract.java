/*
 * Joins an order list's view and presenter. The view reads whose orders to show from its own
 * arguments and can open a comment on an order's goods. The presenter acts on orders by their list
 * position and reports back through confirmOrderSuccess, canceledOrderSuccess and refreshData.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean;
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity;

/**
 * A list of orders: the buyer's ("user"), the shopkeeper's sold orders, or all ("admin").
 */
public interface GoodsOrderMsgListContract {

    String BUNDLE_USER_TYPE = "bundle_user_type";

    interface View extends ITSListView<GoodsOrderBean, Presenter> {

        /** Whose orders: the fragment's argument BUNDLE_USER_TYPE, "user" without one. */
        default String getUserType() {
            // Only a Fragment has arguments here; any other view falls back to "user".
            Bundle arguments = this instanceof Fragment ? ((Fragment) this).getArguments() : null;
            return arguments == null ? "user" : arguments.getString(BUNDLE_USER_TYPE, "user");
        }

        void confirmOrderSuccess(int position);

        void canceledOrderSuccess(GoodsOrderBean goodsOrderBean, int position);

        /** Opens the dynamic that comments on the order's goods. */
        default void goSendGoodsComment(GoodsOrderBean goodsOrderBean) {
            SendDynamicDataBean bean = new SendDynamicDataBean();
            bean.dynamicType = 1;
            // This is the same object as the order's commodity, so the next line also writes the
            // order id into the order's goods. A null commodity throws on that line.
            bean.goodsBean = goodsOrderBean.commodity;
            bean.goodsBean.setMall_order_id(goodsOrderBean.id);
            // The view must be a Fragment. getContext is null while the fragment is detached.
            SendDynamicActivity.start(((Fragment) this).getContext(), bean);
        }

        void refreshData();

        void refreshData(int position);
    }

    interface Presenter extends ITSListPresenter<GoodsOrderBean> {

        /** Deletes the order at position for this side. */
        void deleteOrder(int position);

        void confirmOrdre(int position);

        void canceledOrder(GoodsOrderBean goodsOrderBean, int position);

        void udpateOrderAddress(GoodsAddressBean goodsAddressBean, int position);

        void checkCanSendingComment(GoodsOrderBean goodsOrderBean);

        /**
         * True when a comment on this order is still sending, or failed, on the device; the row's
         * button then shows a warning instead of starting a comment.
         */
        boolean checkSendingOrSendFailedComment(GoodsOrderBean goodsOrderBean);
    }
}
