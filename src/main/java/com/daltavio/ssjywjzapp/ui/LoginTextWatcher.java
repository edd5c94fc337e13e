/*
 * Empties the password field on every change to the account text, so a password typed for one
 * account does not stay after the account is edited. Only onTextChanged does any work.
 */
package com.daltavio.ssjywjzapp.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;
    LoginTextWatcher(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 账号变化时清空密码
        activity.passwordEdit.setText(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
