/*
 * Builds a form in code with two text fields and a save button for the order in the intent. Save
 * disables itself and sends the trimmed company and number for the order's id. Success posts the
 * returned delivery record and closes the screen, while a server failure or an exception turns the
 * button back on and shows a toast.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.express

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.evratix.common.utils.ToastUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import org.simple.eventbus.EventBus
import rx.Subscription

/**
 * The shopkeeper's screen that enters a delivery (company and tracking number) of the order in
 * "bundle_goods_order": save sends it to the server, tells the order's screens through
 * "event_update_goods_order_express" and closes.
 */
class ExpressInputActivity : Activity() {

    /**
     * Holds the save request so that onDestroy can unsubscribe it, which means no callback runs on
     * a closed screen.
     */
    private var mSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the extra and the order's id are required. A null extra throws here, and a null id
        // throws when save is tapped.
        val order = intent.getParcelableExtra<GoodsOrderBean>("bundle_goods_order")!!
        val company = EditText(this).apply { setHint(R.string.express_company) }
        val number = EditText(this).apply { setHint(R.string.express_number) }
        val save = Button(this).apply { setText(R.string.save) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(company)
            addView(number)
            addView(save)
        })
        save.setOnClickListener {
            // Disabling the button stops a second request while one is pending, and each failure
            // path turns it back on.
            save.isEnabled = false
            mSubscription = ShopRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager())
                    .addExpress(order.id!!, company.text.toString().trim(), number.text.toString().trim())
                    .subscribe(object : BaseSubscribeForV2<ExpressInfoBean>() {
                        override fun onSuccess(data: ExpressInfoBean) {
                            EventBus.getDefault().post(data, "event_update_goods_order_express")
                            finish()
                        }

                        override fun onFailure(message: String?, code: Int) {
                            save.isEnabled = true
                            // onFailure shows the server's message as it is, while onException
                            // below shows a fixed network message instead.
                            ToastUtils.showToast(this@ExpressInputActivity, message)
                        }

                        override fun onException(throwable: Throwable?) {
                            save.isEnabled = true
                            ToastUtils.showToast(this@ExpressInputActivity, getString(R.string.err_net_not_work))
                        }
                    })
        }
    }

    override fun onDestroy() {
        mSubscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, express: ExpressInfoBean?, order: GoodsOrderBean?) {
            // With a null context, start does nothing.
            context?.startActivity(Intent(context, ExpressInputActivity::class.java)
                    .putExtra("bundle_express", express).putExtra("bundle_goods_order", order))
        }
    }
}
