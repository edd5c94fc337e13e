/*
 * Shows the user's score and money balance and links to the score rules, the score history, the
 * income history and the cash-out screens. Every onResume calls loadUserCenter, so the figures are
 * fetched again each time the screen comes to the foreground. The second callback writes profile
 * values into SPUtils storage and fills the two text views. The first callback reacts to a 401
 * from response.b() by posting LogoutEvent, clearing login info and setting loggedIn to false.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.UserInformation;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.third.StateButton;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.Date;

public class MyWalletActivity extends BaseActivity {

    protected Toolbar toolbar;

    private LinearLayout backLayout;
    private TextView howToGetScoreView;
    private TextView scoreHistoryView;
    private TextView incomeHistoryView;
    private TextView scoreText;
    private TextView moneyText;
    private StateButton cashButton;

    /**
     * Requests the user-center data with no parameters; the request is tagged with this activity.
     */
    private void loadUserCenter() {
        b_2.<ApiResponse<UserInformation>>f("https://www.school.example/api/v1/user_center")
                .tag(this)
                .execute(new JsonCallback<ApiResponse<UserInformation>>() {
                    @Override
                    public void a(f_2<ApiResponse<UserInformation>> response) {
                        // Only the value 401 from response.b() triggers the logout steps; any
                        // other value does nothing here.
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请登录后再试");
                        }
                    }
                    @Override
                    public void b(f_2<ApiResponse<UserInformation>> response) {
                        UserInformation userInformation = response.a().data;
                        // Profile values are stored under fixed SPUtils keys and overwrite the
                        // earlier values on every successful load.
                        SPUtils.getInstance().put("can_refer", userInformation.getCan_refer());
                        SPUtils.getInstance().put("name", userInformation.getName());
                        SPUtils.getInstance().put("phone", userInformation.getPhone());
                        SPUtils.getInstance().put("bought_course", userInformation.getBought_course());
                        Date end_vip = TimeUtils.string2Date(userInformation.getEnd_vip());
                        // The score is wrapped in String.valueOf so it is set as text, whatever
                        // type the getter returns.
                        scoreText.setText(String.valueOf(userInformation.getCan_use_score()));
                        moneyText.setText(userInformation.getCan_use_money());
                        // is_vip comes from comparing the VIP end date with the current time. An
                        // end date of yesterday stores false; an end date of tomorrow, or one
                        // exactly equal to now, stores true.
                        if (end_vip.before(new Date())) {
                            SPUtils.getInstance().put("is_vip", false);
                        } else {
                            SPUtils.getInstance().put("is_vip", true);
                        }
                        SPUtils.getInstance().put("level", userInformation.getLevel());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once at creation means the data is fetched again whenever the
        // user comes back from one of the screens launched below.
        loadUserCenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();

        toolbar = findViewById(R.id.toolbar);

        backLayout = findViewById(R.id.toolbar_back);
        howToGetScoreView = findViewById(R.id.how_get_score);
        scoreHistoryView = findViewById(R.id.browse_score_history);
        incomeHistoryView = findViewById(R.id.browse_income_history);
        scoreText = findViewById(R.id.my_score);
        moneyText = findViewById(R.id.my_money);
        cashButton = findViewById(R.id.to_cash);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWalletActivity.this.onBackPressed();
                finish();
            }
        });

        howToGetScoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // Uses the same web_url and web_title extras keys that MyWebActivity reads.
                mBundle.putString("web_url", "https://www.school.example/get_score_brief");
                mBundle.putString("web_title", "如何获取学分");
                ActivityUtils.startActivity(mBundle, MyWebActivity.class);
            }
        });
        
        scoreHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ScoreRecordActivity.class);
            }
        });
        
        incomeHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(WalletIncomeActivity.class);
            }
        });

        cashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ToCashActivity.class);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }
}
