/*
 * Receives messages posted by GroupFetchTask. Code 1000 carries a group id string, which goes to
 * GroupService.addGroup; every other code is ignored.
 */
package com.daltavio.ssjywjzapp.service;

import android.os.Handler;
import android.os.Message;

class GroupHandler extends Handler {
	final GroupService service;

	GroupHandler(
			GroupService groupService) {
		this.service = groupService;
	}

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		switch (msg.what) {
		case 1000:
			String groupId = (String)msg.obj;
			service.addGroup(groupId);
			break;

		default:
			break;
		}
		
	}
}
