/*
 * Provides a screen where the user enters a course activation code and submits it.
 * initBeforeCreate binds the views, makes both back controls finish the activity, and makes the
 * sure button read the trimmed text of codeInput. Blank text only shows a toast; otherwise the
 * text goes to activateCourse. That request's callback method b posts finishRunnable on the shared
 * handler, which toasts and closes the screen one second later.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import e.e.a.b_2;
import e.e.a.m.f_2;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;

public class PayByCodeActivity extends BaseActivity {
    private ImageView backImage;
    private TextView backText;
    private EditText codeEditText;
    private Button sureButton;
    private EditText codeInput;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * finishRunnable runs on that thread.
     */
    Handler handler = new Handler();
    Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showShort("精品课订阅成功");
            PayByCodeActivity.this.finish();
        }
    };
    /**
     * Only buildCode writes this field; activateCourse's parameter of the same name shadows it.
     */
    private String code = "";

    @Override
    protected void initBeforeCreate()
    {
        super.initBeforeCreate();
        backImage = findViewById(R.id.iv_back_activity_paybycode);
        backText = findViewById(R.id.tv_back_activity_paybycode);
        codeEditText = findViewById(R.id.et_code_activity_paybycode);
        sureButton = findViewById(R.id.btn_sure_activity_paybycode);
        codeInput = findViewById(R.id.codeinput);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayByCodeActivity.this.finish();
            }
        });
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayByCodeActivity.this.finish();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Null text, or text that is empty after trimming, counts as blank, so input of
                // only spaces shows the empty-code toast instead of submitting.
                if (!(codeInput.getText() == null || codeInput.getText().toString().trim().equals("")))
                {
                    activateCourse(codeInput.getText().toString().trim());
                    Log.i("LOG","code=<hidden>");
                }else{
                    ToastUtils.showShort("激活码不能为空");

                }

            }
        });
    }

    // 拼接各位激活码字符，遇到空位时返回 false
    private boolean buildCode(Character[] orderedCode){
        boolean isFull = true;
        // Each call rebuilds code from scratch and stops at the first null, so {'A','B',null,'C'}
        // leaves "AB" and returns false, while an empty array returns true with code "".
        code = "";
        for (int i = 0 ; i < orderedCode.length ; i++){
            if (orderedCode[i]!=null){
                isFull =true;
                code += orderedCode[i];
            }else {
                isFull = false;
                break;
            }
        }
        return isFull;
    }

    // 提交课程激活码
    private void activateCourse(String code){
        // The request is tagged with this activity and sends the trimmed code as the activate_code
        // parameter.
        b_2.<ApiResponse<String>>f("https://www.course-app.example/api/v1/activatePrettyCourse")
                .tag(this)
                .params("activate_code",code)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        // The 1000 ms delay means the screen stays open for one second before
                        // finishRunnable shows its toast and finishes.
                        handler.postDelayed(finishRunnable,1000);

                    }
                });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_paybycode;
    }
}
