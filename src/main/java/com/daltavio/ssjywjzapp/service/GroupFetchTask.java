/*
 * Runs on a worker thread. It asks the server for the joined groups, fetches each one again by id,
 * and posts each id to the GroupService handler as message 1000. A HyphenateException from any
 * call ends the loop, so groups after the failing one are not posted.
 */
package com.daltavio.ssjywjzapp.service;

import android.os.Message;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

class GroupFetchTask implements Runnable {
	final GroupService service;

	GroupFetchTask(
			GroupService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			for (EMGroup emGroup : EMClient.getInstance().groupManager().getJoinedGroupsFromServer()) {
				
				emGroup = EMClient.getInstance().groupManager().getGroupFromServer(emGroup.getGroupId());
				
				if (emGroup !=null && emGroup.getGroupId()!=null) {
					Message message = service.handler.obtainMessage();
					message.what = 1000;
					message.obj = emGroup.getGroupId();
					message.sendToTarget();
				}
				
			}
		} catch (HyphenateException e) {
			e.printStackTrace();
		}
	}
}
