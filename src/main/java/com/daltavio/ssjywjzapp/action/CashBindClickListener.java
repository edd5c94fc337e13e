/*
 * Click handler for the bind-account row of ToCashItemActivity: a user who is not logged in gets a
 * toast and the login screen, and a logged-in user gets BindCashAccountActivity.
 */
package com.daltavio.ssjywjzapp.action;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.ui.LoginActivity;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

class CashBindClickListener implements View.OnClickListener
{
    final ToCashItemActivity activity;

    CashBindClickListener(ToCashItemActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isLoggedIn is re-read in the activity's reloadData, which runs on every resume.
        if (!activity.isLoggedIn){
            TastyToaster.showToast(activity.getApplicationContext(),"请先登录再绑定",Toast.LENGTH_SHORT,2);
            Intent toLogin = new Intent(activity,LoginActivity.class);
            activity.startActivity(toLogin);
        }else {
            Intent toBindAccount = new Intent(activity,BindCashAccountActivity.class);
            activity.startActivity(toBindAccount);
        }
    }
}
