/*
 * Shows one search mode's past keywords as a vertical list of text rows and reports a tapped row
 * through the listener. The history is stored in the app's preferences under a key built from the
 * mode, with one keyword per line; history reads it and record rewrites it. The fragment must be
 * made with newInstance, because onCreateView reads the mode from the arguments and
 * requireArguments throws when there are none.
 */
package com.evratix.thinksnsplus.modules.search.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.search.IHistoryCententClickListener

/**
 * The keywords searched before in one search mode, newest first; tapping one searches it again.
 */
class SearchHistoryFragment : Fragment() {

    /**
     * Stays null until setHistoryClickListener runs, and the safe call ignores taps before then.
     */
    private var mListener: IHistoryCententClickListener? = null

    fun setHistoryClickListener(listener: IHistoryCententClickListener) {
        mListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        // The history is read once, when the view is built, so keywords recorded later appear only
        // after the view is recreated.
        for (keyword in history(inflater.context, requireArguments().getInt(BUNDLE_MODE))) {
            list.addView(TextView(inflater.context).apply {
                text = keyword
                setPadding(24, 16, 24, 16)
                setOnClickListener { mListener?.onContentClick(keyword) }
            })
        }
        return list
    }

    companion object {
        private const val BUNDLE_MODE = "bundle_mode"

        /** The history of the mode, kept in the app's store as lines, newest first. */
        fun history(context: Context, mode: Int): List<String> =
                AppApplication.getPreferences().getString("search_history_$mode", "")!!.split('\n').filter { it.isNotBlank() }

        /** Puts the keyword first in the history of the mode, once. */
        fun record(context: Context, mode: Int, keyword: String) {
            // Removing earlier copies keeps each keyword once. For a history of [b, a] and the
            // keyword a, the result is [a, b].
            val keywords = listOf(keyword) + history(context, mode).filter { it != keyword }
            AppApplication.getPreferences().edit().putString("search_history_$mode", keywords.joinToString("\n")).apply()
        }

        fun newInstance(mode: Int) = SearchHistoryFragment().apply { arguments = Bundle().apply { putInt(BUNDLE_MODE, mode) } }
    }
}
