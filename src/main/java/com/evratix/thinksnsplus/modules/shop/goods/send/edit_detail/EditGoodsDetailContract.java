/*
 * Defines the two-way contract between the detail page and its presenter. The presenter publishes
 * the collected form together with both image lists. The view receives an updated goods bean, or
 * is asked to add a placeholder.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean;

import java.util.ArrayList;

/**
 * The goods' detail text and pictures, and publishing the goods.
 */
public interface EditGoodsDetailContract {

    interface View extends IBaseView<Presenter> {

        void updateGoodsBean(GoodsBean goodsBean);

        void addPlaceHolder();
    }

    interface Presenter extends IBasePresenter {

        /**
         * Takes the form bean and the two image lists as separate arguments, matching the three
         * extras the detail activity is launched with.
         */
        void publishGoods(SendGoodsDataBean sendGoodsDataBean, ArrayList<ImageBean> goodsImages, ArrayList<ImageBean> contentPhotos);
    }
}
