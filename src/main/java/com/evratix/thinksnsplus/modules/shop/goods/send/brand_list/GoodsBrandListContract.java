/*
 * Joins the brand list's view and presenter, adding nothing to the base list view and presenter.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.thinksnsplus.data.beans.shop.BrandBean;

/**
 * The list of brands to pick one from.
 */
public interface GoodsBrandListContract {

    interface View extends ITSListView<BrandBean, Presenter> {
    }

    interface Presenter extends ITSListPresenter<BrandBean> {
    }
}
