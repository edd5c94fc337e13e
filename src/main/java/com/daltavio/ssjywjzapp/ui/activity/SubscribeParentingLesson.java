/*
 * Lets the user choose a monthly or yearly plan, with the displayed prices taken from the launch
 * extras, and hands the choice to the payment screen. Tapping a plan layout sets buyType and swaps
 * the two backgrounds. The pay button reads buyType and isBuyOneCourse to fill the payment bundle.
 * The price in that bundle comes from getPrice, not from the displayed texts. The screen finishes
 * once the payment screen is started.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;

public class SubscribeParentingLesson extends BaseActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private LinearLayout monthLayout;
    private LinearLayout yearLayout;
    private TextView monthPriceText;
    private TextView yearPriceText;
    private Button payButton;
    /**
     * 1 is month and 2 is year; month is used when the user pays without tapping a plan.
     */
    private int buyType = 1;
    private String monthPrice;
    private String yearPrice;
    private TextView backText;
    private boolean isBuyOneCourse = false;
    private String lessonUuid;

    /**
     * Maps the plan to a fixed price string, with one table for a single course and one for the
     * full subscription. For example, buyType 2 gives 60 for the subscription and 100 for a single
     * course, and any other type gives 1.
     */
    private String getPrice(int type) {
        if (isBuyOneCourse) {
            if (type == 1) {
                return "1";
            } else if (type == 2) {
                return "100";
            } else {
                return "1";
            }
        } else {
            if (type == 1) {
                return "10";
            } else if (type == 2) {
                return "60";
            } else {
                return "1";
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscribe_parentinglesson;
    }

    @Override
    public void onClick(View v) {
        /**
         * 布局间的判断
         */
        switch (v.getId()) {
            case R.id.ll_subscribe_mouth:
                buyType = 1;
                break;
            case R.id.ll_subscribe_year:
                buyType = 2;
                break;
            case R.id.pay_commit:
                // Type 3 only shows a toast and opens no payment screen.
                if (buyType == 3) {
                    ToastUtils.showShort("学分支付");
                    return;
                }
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("isPrettyLesson", false);
                bundle3.putInt("shop_type_id", 5);
                // is_catalog is 1 for the full subscription and 0 when buying one course.
                if (!isBuyOneCourse) {
                    bundle3.putInt("is_catalog", 1);
                } else {
                    bundle3.putInt("is_catalog", 0);
                }
                // KEY_BUYMOUTH carries the plan length in months, 1 or 12.
                if (buyType == 1) {
                    bundle3.putInt("KEY_BUYMOUTH", 1);
                } else if (buyType == 2) {
                    bundle3.putInt("KEY_BUYMOUTH", 12);
                }
                bundle3.putString("KEY_UUID_COURSELESSON", lessonUuid);
                // The price sent comes from getPrice, so it can differ from the prices shown from
                // the extras.
                bundle3.putString("KEY_PRICE_COURSELESSON", getPrice(buyType));
                ActivityUtils.startActivity(bundle3, ClassicCoursePayingActivity.class);
                // Finishing here means that backing out of payment does not land on this screen.
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        Bundle bundle = getIntent().getExtras();
        // Extras are read without a null check, so this screen must be started with a bundle.
        isBuyOneCourse = bundle.getBoolean("isBuyOneCourse", false);
        // Missing price extras fall back to 10 and 60, the same values getPrice returns for the
        // full subscription.
        monthPrice = bundle.getString("mouthprice_subscribe", "10");
        yearPrice = bundle.getString("yearprice_subscribe", "60");
        lessonUuid = bundle.getString("uuid");
        toolbar = findViewById(R.id.toolbar);
        monthLayout = findViewById(R.id.ll_subscribe_mouth);
        yearLayout = findViewById(R.id.ll_subscribe_year);
        monthPriceText = findViewById(R.id.tv_mouthprice);
        yearPriceText = findViewById(R.id.tv_yearprice);

        if (monthPrice != null) {
            monthPriceText.setText(monthPrice);
        }

        if (yearPrice != null) {
            yearPriceText.setText(yearPrice);
        }

        // Each plan listener sets buyType, highlights its own layout and clears the other one.
        monthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyType = 1;//月
                monthLayout.setBackgroundResource(R.drawable.bg_select);
                yearLayout.setBackgroundResource(R.drawable.bg_noselect);
            }
        });

        yearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyType = 2;//年
                yearLayout.setBackgroundResource(R.drawable.bg_select);
                monthLayout.setBackgroundResource(R.drawable.bg_noselect);
            }
        });
        backText = findViewById(R.id.tv_back);
        payButton = findViewById(R.id.pay_commit);
        payButton.setOnClickListener(this);
        backText.setOnClickListener(this);
        //返回键
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }
}
