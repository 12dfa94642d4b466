/*
 * Retrofit calls for the mall: orders and their payment, the cart, deliveries, categories, brands,
 * membership levels and goods. Each runs when its Observable is subscribed, and Retrofit drops
 * null query and form values, so optional arguments passed as null are simply not sent.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.shop.CreatOrderRequestBean;
import com.evratix.thinksnsplus.data.beans.shop.BrandBean;
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean;
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoCheckBean;
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartRequestBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartUpdateRequestBean;
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The shop API.
 */
public interface ShopClient {

    /**
     * The request bean goes as a Gson JSON body keyed by its field names; the reply is the created
     * order.
     */
    @POST("api/v2/mall/orders")
    Observable<GoodsOrderBean> createGoodsOrder(@Body CreatOrderRequestBean request);

    @GET("api/v2/mall/orders/{id}")
    Observable<GoodsOrderBean> getGoodsOrder(@Path("id") long id);

    /** The orders of the user as a buyer ("user"), as a shopkeeper, or all ("admin"). */
    @GET("api/v2/mall/orders")
    Observable<List<GoodsOrderBean>> getGoodsOrders(@Query("type") String type, @Query("status") String status,
                                                    @Query("offset") long offset, @Query("include") String include);

    /**
     * Cancel and receipt are bodyless PUTs whose reply is not read into any bean.
     */
    @PUT("api/v2/mall/orders/{id}/cancel")
    Observable<Object> cancelGoodsOrder(@Path("id") long id);

    @PUT("api/v2/mall/orders/{id}/receipt")
    Observable<Object> confirmGoodsOrder(@Path("id") long id);

    /** Pays an unpaid order again, with "Alipay_AopApp" or "WechatPay_App". */
    @FormUrlEncoded
    @POST("api/v2/mall/orders/{id}/pay")
    Observable<GoodsOrderBean> payGoodsOrder(@Path("id") long id, @Field("pay_method") String payMethod);

    /**
     * Only the non-null fields go in the form, so one call may mark a side's deletion or change
     * the address without touching the rest.
     */
    @FormUrlEncoded
    @PATCH("api/v2/mall/orders/{id}")
    Observable<Object> updateOrder(@Path("id") long id, @Field("shopkeeper_delete") Integer shopkeeperDelete,
                                   @Field("user_delete") Integer userDelete, @Field("address_id") Integer addressId);

    /** One parent order for the cart's goods, with a sub order per shop. */
    @POST("api/v2/mall/cart/orders")
    Observable<GoodsOrderBean> createShoppingCartOrder(@Body ShoppingCartRequestBean request);

    /**
     * The body is {"quantity": n}, and the id in the path names the cart item.
     */
    @PATCH("api/v2/mall/cart/{id}")
    Observable<Object> updateShoppingCartGoodsNum(@Path("id") long id, @Body ShoppingCartUpdateRequestBean request);

    /**
     * Answers every delivery recorded for the order.
     */
    @GET("api/v2/mall/orders/{id}/expresses")
    Observable<List<ExpressInfoBean>> getExpressList(@Path("id") long orderId);

    /** The shopkeeper's delivery of the order: its company and tracking number. */
    @FormUrlEncoded
    @POST("api/v2/mall/orders/{id}/expresses")
    Observable<ExpressInfoBean> addExpress(@Path("id") long orderId, @Field("company") String company, @Field("number") String number);

    @GET("api/v2/mall/categories")
    Observable<List<GoodsCategoriesBean>> getGoodsCategories();

    /** Whether the user is a verified merchant. */
    @GET("api/v2/mall/merchant")
    Observable<MerchantInfoCheckBean> checkMerchantInfo();

    @GET("api/v2/mall/vip-config")
    Observable<VipConfigBean> getVipConfig();

    /**
     * Brands come paged by offset and limit.
     */
    @GET("api/v2/mall/brands")
    Observable<List<BrandBean>> getBrands(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Creating and updating goods share the same JSON body bean; updating also puts the goods id
     * in the path.
     */
    @POST("api/v2/mall/goods")
    Observable<GoodsBean> createGoods(@Body SendGoodsDataBean goods);

    @PATCH("api/v2/mall/goods/{id}")
    Observable<GoodsBean> updateGoods(@Path("id") long id, @Body SendGoodsDataBean goods);
}
