/*
 * Validates the registration form and, when every field passes, verifies the SMS code and
 * registers the family member through WXAppService, then starts AutoLoginActivity with the phone
 * and password. Without a network, only a toast is shown. The checks run in a fixed chain: name,
 * parent type, phone, passwords, code, then the agreed flag. The first failure shows its toast and
 * stops. Both service calls run synchronously inside onClick.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.SpinnerData;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    SubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isConnected()) {
            TastyToaster.showToast(activity, activity.getString(R.string.no_network), Toast.LENGTH_SHORT, 3);
        } else {
            String mname = ((EditText) activity.findViewById(R.id.wxtxt_reg_name)).getText().toString().trim();//姓名
            String loginPhone = ((EditText) activity.findViewById(R.id.wxtxt_reg_tel)).getText().toString().trim();//电话
            // Unlike the name and phone, the passwords and code are not trimmed, so leading or
            // trailing spaces are part of the values compared and sent.
            final String pwd = ((EditText) activity.findViewById(R.id.wxtxt_reg_pw)).getText().toString();//密码
            final String pwd1 = ((EditText) activity.findViewById(R.id.wxtxt_reg_pw1)).getText().toString();//确认密码
            final String validate = ((EditText) activity.findViewById(R.id.wxtxt_reg_vdate)).getText().toString();//验证码
            WXAppService aws = new WXAppService();
            // formData starts fresh on each tap, and the student fields from Save are copied in
            // first. The keys put below therefore overwrite any student keys with the same name,
            // and a null Save result ends the tap silently.
            activity.formData = new HashMap<>();
            if (activity.studentData != null) {
                Map<String, String> studentMap = activity.studentData.Save();
                if (studentMap == null) {
                    return;
                } else {
                    activity.formData.putAll(studentMap);
                }
            }


                // The rest of the chain runs only if the spinner's items are non-null and the
                // selected item is non-null, and otherwise the tap ends without a message.
                if (mname.equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "请输入家长姓名", Toast.LENGTH_SHORT).show();
                } else if (((List) activity.typeSpinner.getItems()) != null && ((List) activity.typeSpinner.getItems()).get(activity.typeSpinner.getSelectedIndex()) != null) {
                    if (((SpinnerData) ((List) activity.typeSpinner.getItems()).get(activity.typeSpinner.getSelectedIndex())).getValue().trim().isEmpty()) {
                        Toast.makeText(activity.getApplicationContext(), "请选择家长身份！", Toast.LENGTH_SHORT).show();
                    } else if (loginPhone.equals("")) {
                        // The phone checks run in order: empty, length other than 11, then first
                        // character. substring(0, 1) cannot throw, because the length is already
                        // known to be 11.
                        Toast.makeText(activity.getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else if (loginPhone.length() != 11) {
                        Toast.makeText(activity.getApplicationContext(), "请输入11位数的手机号", Toast.LENGTH_SHORT).show();
                    } else if (!loginPhone.substring(0, 1).equals("1")) {
                        Toast.makeText(activity.getApplicationContext(), "请输入1开头的手机号", Toast.LENGTH_SHORT).show();
                    } else if (pwd.equals("")) {
                        Toast.makeText(activity.getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                    } else if (pwd1.equals("")) {
                        Toast.makeText(activity.getApplicationContext(), "请输入确认密码", Toast.LENGTH_SHORT).show();
                    } else if (!pwd.equals(pwd1)) {
                        Toast.makeText(activity.getApplicationContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    } else if (validate.equals("")) {
                        Toast.makeText(activity.getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else if (!activity.agreed) {
                        Toast.makeText(activity.getApplicationContext(), "请点击按钮上方的小圆勾同意注册服务条款！", Toast.LENGTH_SHORT).show();
                    } else {
                        // formData now holds the student fields plus name, account (the phone),
                        // password, UserType "200" and the spinner's ParentType value. It is sent
                        // only after the code validates.
                        activity.formData.put("UserName", mname);
                        activity.formData.put("UserAccount", loginPhone);
                        activity.formData.put("UserPassword", pwd);
                        activity.formData.put("UserType", "200");
                        activity.formData.put("ParentType", ((SpinnerData) ((List) activity.typeSpinner.getItems()).get(activity.typeSpinner.getSelectedIndex())).getValue());
                        // The code check's status picks the path: a negative status shows its
                        // message long, exactly 1 goes on to registration, and any other value
                        // shows the message short.
                        ServiceStatus s = aws.ValidateSMSCode(loginPhone, validate, 1);
                        if (s.getStatus() < 0) {
                            Toast.makeText(activity.getApplicationContext(), s.getMsg(), Toast.LENGTH_LONG).show();
                        } else if (s.getStatus().equals(1)) {
                            aws = new WXAppService();
                            // For the registration status, a negative value shows the message
                            // long, 0 shows it through ToastUtil, and any positive value counts as
                            // success.
                            ServiceStatus serviceStatus = aws.RegFamilyMembers(activity.formData);
                            if (serviceStatus.getStatus() < 0) {
                                Toast.makeText(activity.getApplicationContext(), serviceStatus.getMsg(), Toast.LENGTH_LONG).show();
                            } else if (serviceStatus.getStatus().equals(0)) {
                                ToastUtil.getInstance().show(serviceStatus.getMsg());
                            } else {
                                // The next screen gets the phone as "UserName" and pwd1 as
                                // "password", which equals pwd by this point. This screen then
                                // finishes, so back does not return to the form.
                                Intent intent = new Intent(activity.getApplication(), AutoLoginActivity.class);
                                Bundle bunder = new Bundle();
                                bunder.putString("UserName", loginPhone);
                                bunder.putString("password", pwd1);
                                intent.putExtras(bunder);
                                activity.startActivity(intent);
                                Toast.makeText(activity.getApplicationContext(), serviceStatus.getMsg(), Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        } else {
                            Toast.makeText(activity.getApplicationContext(), s.getMsg(), Toast.LENGTH_SHORT).show();
                        }


                    }

                }
            }
        }

}
