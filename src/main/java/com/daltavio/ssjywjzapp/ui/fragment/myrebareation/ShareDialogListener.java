/*
 * Runs when the share dialog's action fires. A logged-in user with WeChat installed gets a WeChat
 * Moments web share of the refund page. Before the share starts, the share type, source uuid,
 * channel and project uuid are written to the "sp_share" preferences, and the type and project are
 * also set on the App object. If WeChat is missing, a prompt is shown instead; if there is no
 * token, LoginActivity opens. All fragment state is reached through the RefundShareCallback owner.
 */
package com.daltavio.ssjywjzapp.ui.fragment.myrebareation;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.daltavio.ssjywjzapp.app.App;
import com.daltavio.ssjywjzapp.bean.RefundShareData;
import com.daltavio.ssjywjzapp.constant.ShareChannel;
import com.daltavio.ssjywjzapp.constant.ShareType;
import com.daltavio.ssjywjzapp.ui.activity.LoginActivity;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import me.leefeng.promptlibrary.f_2;

import org.zenlatec.dialog.d.a;

class ShareDialogListener implements a {
    final RefundShareCallback owner;
    final RefundShareData shareData;
    final String title;

    ShareDialogListener(RefundShareCallback owner, RefundShareData shareData, String title) {
        this.owner = owner;
        this.shareData = shareData;
        this.title = title;
    }

    @Override
    public void a(Dialog dialog, String s) {
        // The token must be both non-empty and non-null; "".equals(null) is false, so a null token
        // still reaches the null check.
        if (!"".equals(UserUtils.getToken()) && UserUtils.getToken() != null) {

            owner.fragment.shareDialog.dismiss();
            // The API object is used only to check whether WeChat is installed.
            IWXAPI api = WXAPIFactory.createWXAPI(owner.fragment.activity, "YOUR_WECHAT_APP_ID", false);
            if (api.isWXAppInstalled()) {
                UMWeb web = new UMWeb(shareData.getUrl());
                web.setTitle(title);
                web.setDescription(title);
                // The thumbnail URL is the site host followed by the returned share_pic path.
                web.setThumb(new UMImage(owner.fragment.activity, "https://www.app.example" + shareData.getShare_pic()));

                SharedPreferences sp = owner.fragment.activity.getSharedPreferences("sp_share", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("share_type", ShareType.REFUND.getIndex());
                editor.putString("share_source_uuid", shareData.getUuid());
                editor.putInt("share_channel", ShareChannel.WX_CIRCLE.getIndex());
                // Guards against the list having shrunk since the click, for example after a
                // refresh. If the refresh returned 3 rows and the position is 5, the project uuid
                // is left out both here and on the App object.
                if (owner.position < owner.fragment.refundActions.size()) {
                    editor.putString("current_refund_project_uuid", owner.fragment.refundActions.get(owner.position).getUuid());
                }

                ((App) owner.fragment.activity.getApplication())
                        .setShareType(ShareType.REFUND.getIndex());
                if (owner.position < owner.fragment.refundActions.size()) {
                    ((App) owner.fragment.activity.getApplication())
                            .setRefundProjectUuid(owner.fragment.refundActions.get(owner.position).getUuid());
                }
                // commit writes synchronously, so all these values are saved before share()
                // starts.
                editor.commit();

                new ShareAction(owner.fragment.activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(owner.fragment.shareListener)
                        .share();
            } else {
                // A missing WeChat app only shows a prompt; the dialog has already been dismissed.
                new f_2(owner.fragment.activity).e("您还没有安装微信，请先安装再试", true);
            }
        } else {
            // Without a token the login screen opens and the dialog is left open.
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }
}
