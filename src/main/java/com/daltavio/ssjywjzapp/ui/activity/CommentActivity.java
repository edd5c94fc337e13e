/*
 * Collects a one-to-five star rating and a comment for the item named by the goods_uuid and
 * shop_type_id intent extras, and posts them with the JsonCallback set up in submitComment.
 * initBeforeCreate reads the extras, binds the views and attaches the star, text and click
 * listeners. The star listeners and onClick share the stars field, which starts at 5. When
 * callback b runs, the screen shows the returned message and finishes; it first opens
 * CommentListActivity unless the isFromCommentList or isFromCourse flag was set.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.CommentListBean;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

    private TextView backText, submitText, lengthText, scoreText;
    private ImageView backImage;
    private EditText contentEdit;
    ImageView scoreOne, scoreTwo, scoreThree, scoreFour, scoreFive;
    List<ImageView> starViews = new ArrayList<>();
    private String goodsUuid = "";
    private int shopTypeId;

    private boolean isFromCommentList = false;
    private boolean isFromCourse = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // The launching intent must carry extras, since getExtras() is dereferenced here without a
        // check. A missing shop_type_id stays 0, and onClick then refuses to submit.
        goodsUuid = this.getIntent().getExtras().getString("goods_uuid", "");
        shopTypeId = this.getIntent().getExtras().getInt("shop_type_id", 0);
        isFromCommentList = this.getIntent().getExtras().getBoolean("isFromCommentList",false);
        isFromCourse = getIntent().getExtras().getBoolean("isFromCourse",false);

        scoreOne = findViewById(R.id.iv_score_one);
        scoreTwo = findViewById(R.id.iv_score_tow);
        scoreThree = findViewById(R.id.iv_score_three);
        scoreFour = findViewById(R.id.iv_score_four);
        scoreFive = findViewById(R.id.iv_score_five);

        // The list order sets each star's value: position i stands for i + 1 stars.
        starViews = new ArrayList<>();
        starViews.add(scoreOne);
        starViews.add(scoreTwo);
        starViews.add(scoreThree);
        starViews.add(scoreFour);
        starViews.add(scoreFive);
        setStarClickListeners(starViews);

        backText = findViewById(R.id.tv_back_activity_comment);
        backImage = findViewById(R.id.iv_back_activity_comment);
        submitText = findViewById(R.id.tv_submit_activity_comment);
        contentEdit = findViewById(R.id.et_content_activity_comment);
        lengthText = findViewById(R.id.tv_strlength_activity_comment);
        scoreText = findViewById(R.id.tv_score_acitivty_comment);

        setupContentWatcher();

        backText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        submitText.setOnClickListener(this);

    }

    private void setupContentWatcher() {
        //实现输入框最多输入200字符限制，TextWatcher监听EditText改变事件，
        //利用Editable类
        contentEdit.addTextChangedListener(new TextWatcher() {
            // The limit appears in three places: the length counter, the toast and the rollback in
            // afterTextChanged.
            private int maxLength = 200;

            private CharSequence removedText;
            private int changeStart, changeCount;

            //复用Editable类在afterTextChanged()中编辑
            @Override
            public void afterTextChanged(Editable editable) {
                // Rolls back the last insertion by putting removedText back over the inserted
                // span. With 195 characters and 10 pasted at the end, the span is 195..205 and
                // removedText is empty, so the text returns to 195 characters. The nested watcher
                // calls that this replace triggers see at most 200 characters, so they roll back
                // nothing.
                if (editable.length() > maxLength) {
                    try {
                        editable.replace(changeStart, changeStart + changeCount, removedText);
                    } catch (IndexOutOfBoundsException e) {
                    }
                }

            }
            //编辑栏输入前

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Here i is the start, i1 the number of characters being replaced and i2 their
                // replacement length. The text being overwritten is saved only when the edit would
                // pass the limit.
                if (charSequence.length()+(i2-i1)>maxLength){
                    removedText = charSequence.subSequence(i, i1+i);
                   ToastUtils.showShort("不能超过"+maxLength+"字！");

                }

            }

            //输入内容变化时
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Records the inserted span (start i, length i2) only when the edit grew the text
                // past the limit. afterTextChanged uses this span to undo it.
                if (i2 > i1 && charSequence.length() > maxLength) {
                    changeStart = i;
                    changeCount = i2;
                }
                // Shows the raw length, for example "57/200". Leading and trailing spaces count
                // here but are trimmed before submission.
                lengthText.setText(String.format("%s/" + maxLength , charSequence.length()));


                // Highlights the submit text at the same 10-character threshold that onClick
                // checks. Because onClick trims first, padded text can be highlighted here and
                // still be rejected there.
                if (charSequence.length() >= 10) {
                    submitText.setTextColor(getResources().getColor(R.color.wallet_remain_number));
                } else {
                    submitText.setTextColor(getResources().getColor(R.color.color_text_gray));
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_activity_comment:
            case R.id.iv_back_activity_comment:
                finish();
                break;
            case R.id.tv_submit_activity_comment:
                // The checks run in order: empty, then under 10 characters, then shop type 0. Each
                // failure shows its own toast and sends no request.
                final String content = contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (content.trim().length() >= 10) {
                        if (shopTypeId != 0) {
                            submitComment(goodsUuid, shopTypeId, content.trim(), stars);
                        } else {
                            ToastUtils.showShort("shop_type_id不正确");
                        }

                    } else {
                        ToastUtils.showShort("评论内容不能少于10个字");
                    }
                } else {
                    ToastUtils.showShort("评论内容不能为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the current rating from 1 to 5. It stays 5 until a star is tapped.
     */
    private int stars = 5;

    private void setStarClickListeners(final List<ImageView> views) {
        for (int i = 0; i < views.size(); i++) {
            final int index = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the third star (index 2) sets stars to 3 and shows "3星". Images 0 to
                    // 2 then use stars_click and images 3 and 4 use stars.
                    stars = (index + 1);
                    scoreText.setText(stars + "星");
                    for (int j = 0; j < views.size(); j++) {
                        if (j <= index) {
                            views.get(j).setImageResource(R.mipmap.stars_click);
                        } else {
                            views.get(j).setImageResource(R.mipmap.stars);
                        }
                    }

                }
            });
        }
    }

    /**
     * The stars parameter shadows the field of the same name. onClick passes in the field's
     * current value.
     */
    private void submitComment(String goods_uuid, final int shop_type_id, String content, int stars) {
        b_2.<ApiResponse<List<CommentListBean>>>f("https://www.app-server.example/api/v1/user_comment")
                .tag(this)
                .params("target_uuid", goods_uuid)
                .params("shop_type_id", shop_type_id)
                .params("content", content)
                .params("stars", stars)
                .execute(new JsonCallback<ApiResponse<List<CommentListBean>>>() {

                    @Override
                    public void a(f_2<ApiResponse<List<CommentListBean>>> response) {
                        // Only status 401 is handled here. It hands a LogoutEvent to
                        // e.f.a.f_2.a().a, clears the saved login state and sets loggedIn to
                        // false. Any other status does nothing in this callback.
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginState();
                            loggedIn = false;
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<CommentListBean>>> response) {
                        // Shows the msg field from response.a(). The comment list opens only when
                        // this screen was reached from neither the comment list nor a course,
                        // using the same uuid and shop type that were submitted.
                        ToastUtils.showShort(response.a().msg);
                         if (!isFromCommentList && !isFromCourse){
                             Bundle bundle = new Bundle();
                             bundle.putString("goods_uuid",goodsUuid);
                             bundle.putInt("shop_type_id",shop_type_id);
                             ActivityUtils.startActivity(bundle,CommentListActivity.class);

                         }

                        // Closes this screen after every call to b, whether or not the list was
                        // opened.
                        finish();


                    }
                });

    }
}
