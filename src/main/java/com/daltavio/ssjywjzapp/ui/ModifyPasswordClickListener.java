/*
 * Handles the change-password button by reading the original, new and confirm fields and rejecting
 * the first empty one, or a mismatch, with a short toast. It then asks the service about the
 * stored username, and any status of zero or less stops the flow with a message. Otherwise the new
 * password is sent, the login screen is started and the activity is finished.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import java.util.HashMap;

/**
 * Keeps its activity so that each click reads that activity's current field values.
 */
class ModifyPasswordClickListener implements View.OnClickListener {

    final ModifyPasswordActivity activity;
    ModifyPasswordClickListener(ModifyPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = ((EditText) activity.findViewById(R.id.password)).getText().toString();
        String password1 = ((EditText) activity.findViewById(R.id.passowrd1)).getText().toString();
        String originalPassword = ((EditText) activity.findViewById(R.id.original_password)).getText().toString();
        // 校验 输入
        if(originalPassword.equals("")){
            Toast.makeText(activity.getApplicationContext(),"请输入原密码",Toast.LENGTH_SHORT).show();
        }else if(password.equals("")){
            Toast.makeText(activity.getApplicationContext(),"请输入新密码",Toast.LENGTH_SHORT).show();
        }else if(password1.equals("")){
            Toast.makeText(activity.getApplicationContext(),"请输入确认新密码",Toast.LENGTH_SHORT).show();
        }else if(!password.equals(password1)){
            Toast.makeText(activity.getApplicationContext(),"两次密码输入不一致",Toast.LENGTH_SHORT).show();
        }else{
            // 验证原密码是否正确
            WXAppService appService = new WXAppService();
            WXLoginInfo loginInfo = new WXLoginInfo(activity.getApplicationContext());
            // The account is looked up first, and only a positive status lets the flow go on to
            // the password check.
            ServiceStatus status = appService.GetUserInfo(loginInfo.getUsername());
            // 获取消息正常
            if(status.getStatus() <= 0){
                Toast.makeText(activity.getApplicationContext(),status.getMsg(),Toast.LENGTH_LONG).show();
            }else{
                // 由服务器校验原密码
                if(appService.login(loginInfo.getUsername(), originalPassword, Dict.CureentUserType).getStatus() <= 0){
                    // The original password is checked by logging in with the stored username and
                    // the current user type; the return below stops the update from running.
                    Toast.makeText(activity.getApplicationContext(),"原密码输入不正确！",Toast.LENGTH_LONG).show();
                    return;
                }
                // 调用 修改接口
                HashMap<String,String> map = new HashMap<>();
                map.put("UserAccount",loginInfo.getUsername());
                // By this point the new password has already matched the confirm field above.
                map.put("UserPassword",password);
                ServiceStatus sss = appService.updateUsers(map);
                // 跳转 登录页面
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                // The login screen is started whatever status the update returned, and that
                // status's message is shown in the toast that follows.
                activity.startActivity(intent);
                Toast.makeText(activity.getApplicationContext(),sss.getMsg(),Toast.LENGTH_LONG).show();
                // 销毁 页面
                activity.finish();
            }

        }
    }
}
