/*
 * Binds received-answer notifications, given as DynamicDetailBean items, into list rows. Each row
 * shows the author's round avatar, a friendly timestamp and the feed text with placeholders added
 * for media. It also shows a title built from the author's name and the question title. buildLinks
 * turns those two parts of the title into bold, non-underlined links. The name opens the author's
 * personal center and the question title opens the question detail. Clicks on the title row and on
 * the avatar also open the personal center, letting through at most one click per second.
 */
package com.evratix.thinksnsplus.modules.qa.answer.recieve

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding.view.RxView
import com.klinker.android.link_builder.Link
import com.evratix.baseproject.widget.UserAvatarView
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.modules.qa.detail.QADetailActivity
import com.evratix.thinksnsplus.utils.ImageUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit

/**
 * The list passed in is held by the base adapter, so rows reflect whatever the owner puts into
 * that list.
 */
class QARecieveAnswerListAdapter(context: Context, datas: kotlin.collections.List<DynamicDetailBean>) : CommonAdapter<DynamicDetailBean>(context, com.evratix.thinksnsplus.R.layout.item_message_recieve_qa_comment_list, datas) {


    /**
     * The Void argument is the click emission from RxView and is not read. The name and avatar
     * handlers behave the same way.
     */
    private fun onNameClick(data: DynamicDetailBean, v: Void?) {
        openPersonalCenter(data)
    }

    private fun onAvatarClick(data: DynamicDetailBean, v: Void?) {
        openPersonalCenter(data)
    }

    /**
     * Opens the personal center of the user in the item's userInfoBean.
     */
    private fun openPersonalCenter(dynamicDetail: DynamicDetailBean) {
        com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment.launch(mContext, dynamicDetail.userInfoBean)
    }

    /**
     * 回答通知的标题
     */
    private fun buildCommentTitle(dynamicDetailBean: DynamicDetailBean): String {
        // The format receives the author's name and then the question title. The link texts in
        // buildLinks are these same two strings, which is what lets them be matched inside the
        // title.
        return mContext.resources.getString(com.evratix.thinksnsplus.R.string.comment_format_qa_answer, dynamicDetailBean.userInfoBean.name, dynamicDetailBean.qaBean.title)
    }

    /**
     * Always returns two links, the user name first and the question title second. The highlight
     * colour is transparent, so a pressed link shows no highlight.
     */
    private fun buildLinks(holder: ViewHolder, dynamicDetail: DynamicDetailBean): MutableList<Link> {
        val links = mutableListOf<Link>()
        var linksBean: Link
//        用户名点击事件
        linksBean = Link(dynamicDetail.userInfoBean.name)
                .setTextColor(ContextCompat.getColor(holder.convertView.context, com.evratix.thinksnsplus.R.color.important_for_content))
                .setTextColorOfHighlightedLink(ContextCompat.getColor(holder.convertView.context, com.evratix.thinksnsplus.R.color.transparent))
                .setUnderlined(false).setBold(true)
                .setOnClickListener { clickedText -> onUserNameLinkClick(dynamicDetail, clickedText) }
        links.add(linksBean)
//      问答标题跳转
        linksBean = Link(dynamicDetail.qaBean.title)
                .setTextColor(ContextCompat.getColor(holder.convertView.context, com.evratix.thinksnsplus.R.color.important_for_content))
                .setTextColorOfHighlightedLink(ContextCompat.getColor(holder.convertView.context, com.evratix.thinksnsplus.R.color.transparent))
                .setBold(true).setUnderlined(false)
                .setOnClickListener { clickedText -> onQaTitleLinkClick(dynamicDetail, clickedText) }
        links.add(linksBean)
        return links
    }

    private fun onUserNameLinkClick(dynamicDetailBean: DynamicDetailBean, clickedText: String) {
        openPersonalCenter(dynamicDetailBean)
    }

    /**
     * Opens the question detail by qaBean.id. The clicked text is not used.
     */
    private fun onQaTitleLinkClick(dynamicDetailBean: DynamicDetailBean, clickedText: String) {
        QADetailActivity.start(mContext, dynamicDetailBean.qaBean.id)
    }

    override fun convert(holder: ViewHolder, data: DynamicDetailBean, position: Int) {
        // 头像
        ImageUtils.loadCircleUserHeadPic(data.userInfoBean, holder.getView<UserAvatarView>(com.evratix.thinksnsplus.R.id.iv_headpic))
        // 时间
        holder.setText(com.evratix.thinksnsplus.R.id.tv_time, TimeUtils.getTimeFriendlyNormal(data.created_at))
        // 内容
        var content = data.feed_content ?: ""
        // A non-null image list takes precedence, and the video is counted only when there is no
        // image list. Example: feed text "hi" with 3 images gives "hi" plus the picture string
        // three times. An empty image list adds nothing and still skips the video.
        if (data.images != null) {
            for (imageBean in data.images) {
                content += mContext.getString(com.evratix.thinksnsplus.R.string.picture)
            }
        } else if (data.video != null) {
            content += mContext.getString(com.evratix.thinksnsplus.R.string.video)
        }

        holder.setText(com.evratix.thinksnsplus.R.id.tv_content, content)

        // 设置动态评论标题
        holder.setText(com.mdj.mcp.R.id.tv_name, buildCommentTitle(data))

        // 设置动态评论标题的点击和内容的点击
        val links = buildLinks(holder, data)
        if (links.isNotEmpty()) {
            // The links are applied to the title view after its text is set, because they are
            // matched against that text.
            val name = holder.getView<TextView>(com.mdj.mcp.R.id.tv_name)
            ConvertUtils.stringLinkConvert(name, links)
        }
        // throttleFirst lets the first click through and drops any further clicks within the next
        // second.
        RxView.clicks(holder.getView(com.mdj.mcp.R.id.tv_name)).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe { aVoid -> onNameClick(data, aVoid) }

        RxView.clicks(holder.getView(com.evratix.thinksnsplus.R.id.iv_headpic)).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe { aVoid -> onAvatarClick(data, aVoid) }
    }
}
