/*
 * Reacts to the share dialog's click by closing imageDialog and sharing a web page to WeChat
 * Moments through ShareSDK, with ShareResultListener receiving the outcome. The content comes from
 * fields that CashDetailLoader filled on ToCashItemActivity, and cashNote chooses which of them
 * are used.
 */
package com.daltavio.ssjywjzapp.action;

import android.app.Dialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hyphenate.easeui.common.Dict;

class ShareDialogClickListener implements org.zenlatec.dialog.c.a_2 {
    final ToCashItemClickListener clickListener;

    ShareDialogClickListener(ToCashItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(Dialog dialog, String id) {
        clickListener.activity.imageDialog.dismiss();
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        // cashNote "0" picks titlePic and cashAmount as image and link, and any other value picks
        // bindName and cashTime. equals is called on cashNote, so it must not be null.
        if (clickListener.activity.cashNote.equals("0")) {
            if (clickListener.activity.cashRemark.equals("1")) {
                // When cashRemark is "1", scoreValue is appended to the title; for example,
                // bindAccount "Share" with scoreValue 12.5 gives "Share12.5元！".
                sp.setTitle(String.format(clickListener.activity.bindAccount + "%s元！", String.valueOf(clickListener.activity.scoreValue)));
            } else {
                sp.setTitle((clickListener.activity.bindAccount));
            }
            sp.setText("");
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageUrl(Dict.AppCenterStringUrl + clickListener.activity.titlePic);
            sp.setUrl(clickListener.activity.cashAmount);
        } else {
            if (clickListener.activity.cashRemark.equals("1")) {
                sp.setTitle(String.format(clickListener.activity.bindAccount + "%s元！", String.valueOf(clickListener.activity.scoreValue)));
            } else {
                sp.setTitle((clickListener.activity.bindAccount));
            }
            sp.setText("");
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageUrl(Dict.AppCenterStringUrl + clickListener.activity.bindName);
            sp.setUrl(clickListener.activity.cashTime);
        }
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(new ShareResultListener(this));
        wechatMoments.share(sp);
    }
}
