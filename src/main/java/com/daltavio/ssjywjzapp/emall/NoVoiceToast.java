/*
 * UI-thread runnable that VoiceLoader posts when no goods page came back; it shows one fixed
 * toast.
 */
package com.daltavio.ssjywjzapp.emall;

import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;

class NoVoiceToast implements Runnable{

    final VoiceLoader parent;

    NoVoiceToast(VoiceLoader parentArg) {
        parent = parentArg;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().show("您还没有收听过任何语音！");
    }
}
