/*
 * Shows a chooser dialog of share targets and sends WeChat chat and Moments shares through the
 * WeChat SDK. The content must be set with setShareContent before either share method runs, since
 * both read its fields. A panel choice goes only to the listener set with
 * setOnShareCallbackListener, while shareWechat and shareMoment report to the listener passed to
 * them. Each send calls onStart, then onError if WeChat is missing or the SDK rejects the request;
 * this class never calls onSuccess or onCancel.
 */
package com.evratix.baseproject.impl.share;

import android.app.Activity;
import android.app.AlertDialog;

import com.evratix.baseproject.config.UmengConfig;
import com.evratix.baseproject.share.OnShareCallbackListener;
import com.evratix.baseproject.share.Share;
import com.evratix.baseproject.share.ShareContent;
import com.evratix.baseproject.share.SharePolicy;
import com.evratix.thinksnsplus.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares through a panel of targets; WeChat and Moments are sent with the WeChat SDK, which fails
 * the share when WeChat is not installed.
 */
public class UmengSharePolicyImpl implements SharePolicy {

    private final Activity mActivity;
    /**
     * Read without a null check by shareWechat and shareMoment.
     */
    private ShareContent mShareContent;
    private OnShareCallbackListener mListener;

    public UmengSharePolicyImpl(Activity activity) {
        mActivity = activity;
    }

    @Override
    public ShareContent getShareContent() {
        return mShareContent;
    }

    @Override
    public void setShareContent(ShareContent shareContent) {
        mShareContent = shareContent;
    }

    @Override
    public void setOnShareCallbackListener(OnShareCallbackListener listener) {
        mListener = listener;
    }

    @Override
    public void showShare(Activity activity, List<Share> extraShares) {
        // WeChat and Moments always lead the list; extra targets follow in their given order, and
        // any target already present is skipped, so a WEIXIN in extraShares adds no second row.
        List<Share> shares = new ArrayList<>();
        shares.add(Share.WEIXIN);
        shares.add(Share.WEIXIN_CIRCLE);
        for (Share share : extraShares) {
            if (!shares.contains(share)) {
                shares.add(share);
            }
        }
        String[] names = new String[shares.size()];
        for (int i = 0; i < names.length; i++) {
            // Only WEIXIN takes the WeChat label; every other entry takes the Moments label.
            names[i] = activity.getString(shares.get(i) == Share.WEIXIN ? R.string.share_wechat : R.string.share_moments);
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    if (mListener != null) {
                        // which is the tapped row's index, and rows follow the list order, so row
                        // 1 gives WEIXIN_CIRCLE.
                        mListener.onCustomCallBack(shares.get(which));
                    }
                })
                .show();
    }

    @Override
    public void shareWechat(Activity activity, OnShareCallbackListener listener) {
        WXWebpageObject page = new WXWebpageObject(mShareContent.getUrl());
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = mShareContent.getTitle();
        message.description = mShareContent.getContent();
        // The thumbnail is optional; without a bitmap the page goes out with its title and
        // description only.
        if (mShareContent.getBitmap() != null) {
            message.setThumbImage(mShareContent.getBitmap());
        }
        send(activity, message, SendMessageToWX.Req.WXSceneSession, Share.WEIXIN, listener);
    }

    @Override
    public void shareMoment(Activity activity, OnShareCallbackListener listener) {
        // Moments gets the bitmap alone, with no link, title or description.
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(mShareContent.getBitmap()));
        send(activity, message, SendMessageToWX.Req.WXSceneTimeline, Share.WEIXIN_CIRCLE, listener);
    }

    private void send(Activity activity, WXMediaMessage message, int scene, Share share, OnShareCallbackListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, UmengConfig.WEIXIN_APPID, true);
        // onStart fires before the install check, so a listener sees onStart followed by onError
        // when WeChat is absent.
        listener.onStart(share);
        if (!api.isWXAppInstalled()) {
            listener.onError(share, new IllegalStateException(activity.getString(R.string.wechat_not_installed)));
            return;
        }
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction tag is the target's name followed by the millisecond clock, so two sends
        // differ unless they fall in the same millisecond.
        request.transaction = share.name() + System.currentTimeMillis();
        request.message = message;
        request.scene = scene;
        // A false return means the SDK did not dispatch the request; a true return ends here with
        // no further callback from this class.
        if (!api.sendReq(request)) {
            listener.onError(share, new IllegalStateException(activity.getString(R.string.share_fail)));
        }
    }
}
