/*
 * Joins the goods form with its presenter. The presenter fetches membership levels, categories and
 * the publishing check, and each answer comes back through the matching View call.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean;
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoCheckBean;
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean;

import java.util.List;

/**
 * The form that publishes goods.
 */
public interface SendGoodsContract {

    interface View extends IBaseView<Presenter> {

        /** The categories, as an ArrayList the form may change. */
        void updateGoodsCategories(List<GoodsCategoriesBean> categories);

        /**
         * needGoNextPage is the flag given to checkMerchantInfo, passed back unchanged.
         */
        void checkMerchantSuccess(MerchantInfoCheckBean data, boolean needGoNextPage);

        void getVipConfigSuccess(VipConfigBean data);
    }

    interface Presenter extends IBasePresenter {

        void checkVipConfig();

        void getGoodsCategory();

        String getGoldName();

        /**
         * Converts an amount of score into fen.
         */
        int currency2Fen(int score);

        void checkMerchantInfo(boolean needGoNextPage);
    }
}
