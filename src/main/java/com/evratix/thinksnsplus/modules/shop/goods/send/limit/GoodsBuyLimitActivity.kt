/*
 * Builds a form in code: three number fields and a save button, prefilled from the
 * SendGoodsDataBean passed in the intent. Saving writes the parsed numbers back into that same
 * bean, returns it as the result and finishes. The caller launches it through goBuyLimitListPage
 * and reads the bean from BUNDLE_DATA in onActivityResult.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.limit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean

/**
 * Sets how much of the goods one order must take, and how much a user may buy in some days; the
 * form comes back in "bundle_goods_bean_data".
 */
class GoodsBuyLimitActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing or of another type; goBuyLimitListPage always
        // supplies it.
        val data = intent.getSerializableExtra(BUNDLE_DATA) as SendGoodsDataBean
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Each call creates a numeric field and adds it to the list in call order. The current
        // value is shown only when it is positive, so 0 or null leaves the field empty with the
        // hint showing. For example, order_min_qty 3 shows "3", and 0 shows the hint.
        fun field(hint: Int, value: Int?) = EditText(this).apply {
            setHint(hint)
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(value?.takeIf { it > 0 }?.toString())
            list.addView(this)
        }
        val min = field(R.string.goods_limit_min, data.order_min_qty)
        val days = field(R.string.goods_limit_days, data.buy_limit_days)
        val qty = field(R.string.goods_limit_qty, data.buy_limit_qty)
        list.addView(Button(this).apply {
            setText(R.string.save)
            setOnClickListener {
                // Blank or unparsable text becomes 0, the same value that left a field empty on
                // entry. For example, "" gives 0, "12" gives 12, and a number too large for Int
                // also gives 0 because toIntOrNull returns null.
                data.order_min_qty = min.text.toString().toIntOrNull() ?: 0
                data.buy_limit_days = days.text.toString().toIntOrNull() ?: 0
                data.buy_limit_qty = qty.text.toString().toIntOrNull() ?: 0
                // The result uses the same key as the launch extra, so one constant serves both
                // directions.
                setResult(RESULT_OK, Intent().putExtra(BUNDLE_DATA, data as android.os.Parcelable))
                finish()
            }
        })
        setContentView(list)
    }

    companion object {
        const val BUNDLE_DATA = "bundle_goods_bean_data"

        /**
         * The caller picks the request code and must use it to recognise the result that carries
         * the edited bean.
         */
        fun goBuyLimitListPage(activity: Activity, requestCode: Int, data: SendGoodsDataBean) {
            activity.startActivityForResult(Intent(activity, GoodsBuyLimitActivity::class.java)
                    .putExtra(BUNDLE_DATA, data as java.io.Serializable), requestCode)
        }
    }
}
