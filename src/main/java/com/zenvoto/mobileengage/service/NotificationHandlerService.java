/*
 * Started service that passes each non-null start intent, together with an object built from this
 * service, to g_2.c, then stops for that start.
 */
package com.zenvoto.mobileengage.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationHandlerService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		if(intent != null) {
			h.d.l.u.d action = new h.d.l.u.d(this);
			g_2.c(intent, action);
		}
		// Stops only if startId is the most recent start, so a newer queued request keeps the
		// service running.
		stopSelf(startId);

		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
