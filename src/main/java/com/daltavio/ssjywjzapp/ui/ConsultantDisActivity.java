/*
 * Shows a profile card for a chat contact whose messaging username arrives in the "userId" extra.
 * When "userType" matches Dict.UserType.Consultant, it loads the consultant record, praise count,
 * assistant details and avatar, and wires the like button. Otherwise it loads a plain user record
 * and hides the summary, like count and like button. The call, SMS and talk buttons get their
 * listeners at the end of onCreate; every failed lookup returns early after a toast and leaves
 * them unwired. All lookups run synchronously inside onCreate on the UI thread.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.helper.UserInfoHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;

/**
 * 专属顾问
 */
public class ConsultantDisActivity extends BaseActivity {

    /**
     * Holds the result of whichever record lookup ran, the consultant or the plain user, depending
     * on userType.
     */
    ServiceStatus consultantStatus;
    /**
     * Set only when the consultant's UserId is non-empty; a null here later means a like count of
     * 0.
     */
    ServiceStatus praiseStatus;
    ServiceStatus userStatus;
    private String hxUsername;
    private Integer userType;
    TextView telView;
    private TextView nameView;
    private TextView summaryView;
    private CircleImageView avatarView;
    private TextView assistantNameView;
    private TextView assistantNumberView;
    TextView likedNumView;
    private ImageView assistantNumberLabView;
    private TextView assistantNameLabView;
    private ImageView assistantSexView;

    String accountUserId;
    private String GivePraiseName;
    ShineButton likeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultant_dis);
        Bundle extras = getIntent().getExtras();
        hxUsername = extras.getString("userId");
        // getInt yields 0 when the key is absent, which selects the contact branch unless the
        // consultant type is also 0.
        userType = extras.getInt("userType");

        telView = findViewById(R.id.txt_cons_tel);
        nameView = findViewById(R.id.txt_cons_name);
        summaryView = findViewById(R.id.txt_cons_summary);
        avatarView = findViewById(R.id.pic);
        assistantNameView = findViewById(R.id.assistantName);
        assistantNumberView = findViewById(R.id.assistantNumber);
        likedNumView = findViewById(R.id.consultantLikedNum);
        assistantSexView = findViewById(R.id.assistantSex);
        assistantNameLabView = findViewById(R.id.assistantNameLab);
        assistantNumberLabView = findViewById(R.id.assistantNumberLab);
        likeButton = findViewById(R.id.like);

        WXLoginInfo wxLoginInfo = new WXLoginInfo(getApplicationContext());
        WxTop top = new WxTop(this);
        if (userType == Dict.UserType.Consultant) {
            TextView title = top.getTitle();
            title.setText("专属顾问");
            top.getRight().setVisibility(View.GONE);

            WXAppService service = new WXAppService();
            consultantStatus = service.getConsultantByHXUsername(hxUsername);
            // A non-positive status means the lookup failed; its message is shown and the rest of
            // onCreate, including the button listeners, is skipped.
            if (consultantStatus.getStatus() <= 0) {
                Toast.makeText(getApplicationContext(), consultantStatus.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Each getString throws JSONException when its key is missing, which jumps to the
                // catch and skips every later field in this block.
                telView.setText(consultantStatus.getMsgJsonObject().getString("Mobile"));
                nameView.setText(consultantStatus.getMsgJsonObject().getString("UserName"));
                String summary = consultantStatus.getMsgJsonObject().getString("Summary");
                // CRLF pairs in the summary become <br /> tags, so Html.fromHtml keeps them as
                // line breaks; a bare LF is not matched and is collapsed like other HTML
                // whitespace.
                summaryView.setText(Html.fromHtml(summary.replaceAll("\\r\\n","<br />")));
                accountUserId = consultantStatus.getMsgJsonObject().getString("UserId");
                GivePraiseName = consultantStatus.getMsgJsonObject().getString("Id");
                // ScrollingMovementMethod lets a long summary scroll inside its TextView.
                summaryView.setMovementMethod(new ScrollingMovementMethod());
                String praiseCount;
                // Praise is looked up only for a non-empty UserId; otherwise praiseStatus stays
                // null and the count shown falls back to 0.
                if (!accountUserId.isEmpty()) {
                    praiseStatus = service.getUserPraiseCount(accountUserId);
                    // A failed praise lookup stops onCreate here, so the assistant details,
                    // avatar, like button and contact buttons are never set.
                    if (praiseStatus.getStatus() <= 0) {
                        Toast.makeText(getApplicationContext(), praiseStatus.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                String assistantName = consultantStatus.getMsgJsonObject().getString("AssistantName");
                String assistantMobile = consultantStatus.getMsgJsonObject().getString("AssistantMobile");
                String assistantSex = consultantStatus.getMsgJsonObject().getString("AssistantSex");
                praiseCount = praiseStatus != null ? praiseStatus.getMsg() : "";
                String hxusername = consultantStatus.getMsgJsonObject().getString("HXUsername");
                // The avatar URL comes from the cached contact list, keyed by the record's
                // HXUsername; a contact missing from that cache gives a null source for Glide.
                EaseUser user = (EaseUser) AppCache.getInstance().getContactList().get(hxusername);
                String pic = user != null ? user.getAvatar() : null;
                Glide.with(this).load(pic).placeholder(R.drawable.image_hint).centerCrop().into(avatarView);
                // An empty praise message is shown as 0 rather than as blank text.
                if (praiseCount.isEmpty()) {
                    likedNumView.setText("0");
                } else {
                    likedNumView.setText(praiseCount);
                }
                // The assistant block is shown only when AssistantName is non-empty. Within it,
                // the number and sex views are hidden again one by one when their own values are
                // empty.
                if (!assistantName.isEmpty()) {
                    assistantNameLabView.setVisibility(View.VISIBLE);
                    assistantNameView.setVisibility(View.VISIBLE);
                    assistantNumberLabView.setVisibility(View.VISIBLE);
                    assistantNumberView.setVisibility(View.VISIBLE);
                    assistantSexView.setVisibility(View.VISIBLE);
                    assistantNameView.setText(assistantName);
                    if (assistantMobile.isEmpty()) {
                        assistantNumberView.setVisibility(View.GONE);
                    } else {
                        assistantNumberView.setText(assistantMobile);
                    }
                    if (assistantSex.isEmpty()) {
                        assistantSexView.setVisibility(View.GONE);
                    } else if (String.valueOf(0).equals(assistantSex)) {
                        assistantSexView.setImageResource(R.drawable.woman);
                    } else {
                        assistantSexView.setImageResource(R.drawable.man);
                    }
                }

                // The listener receives the same service instance and login info used in this
                // method.
                likeButton.setOnClickListener(new LikeClickListener(this,service,wxLoginInfo));

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            TextView title = top.getTitle();
            title.setText("联系人");
            top.getRight().setVisibility(View.GONE);
            WXAppService service = new WXAppService();
            consultantStatus = service.GetUserInfoByHXusername(hxUsername);
            if (consultantStatus.getStatus() <= 0) {
                Toast.makeText(getApplicationContext(), consultantStatus.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            // A plain user has no summary or likes, so those views and the like button are hidden.
            summaryView.setVisibility(View.GONE);
            likedNumView.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            avatarView = findViewById(R.id.pic);
            try {
                // For a plain user the phone line shows UserAccount rather than Mobile.
                telView.setText(consultantStatus.getMsgJsonObject().getString("UserAccount"));
                nameView.setText(consultantStatus.getMsgJsonObject().getString("UserName"));
                String hxusername = consultantStatus.getMsgJsonObject().getString("HXUsername");
                // Unlike the consultant path, the avatar here comes from UserInfoHelper rather
                // than the cached contact list.
                EaseUser user = UserInfoHelper.getUser(hxusername);
                String pic = user.getAvatar();
                Glide.with(this).load(pic).placeholder(R.drawable.image_hint).centerCrop().into(avatarView);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // Reached after either branch, including after a JSONException, which is only printed.
        Button call = findViewById(R.id.cons_tel);
        call.setOnClickListener(new CallClickListener(this));

        Button sms = findViewById(R.id.cons_sms);
        sms.setOnClickListener(new SmsClickListener(this));

        Button talk = findViewById(R.id.cons_talk);
        talk.setOnClickListener(new TalkClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause so the analytics agent records the time this screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
