/*
 * Each start command spawns a new thread running GroupFetchTask, whose group ids come back through
 * handler. Repeated starts run fetches in parallel, and onBind returns null, so clients cannot
 * bind to it.
 */
package com.daltavio.ssjywjzapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class GroupService extends Service {
	
	/**
	 * Created during field initialisation on the main thread, so it uses the main looper and
	 * delivers group ids there.
	 */
	Handler handler = new GroupHandler(this);
	
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		loadGroups();
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void loadGroups() {
		new Thread(new GroupFetchTask(this)).start();
	}

	final void addGroup(String groupId) {
		
	}
}
