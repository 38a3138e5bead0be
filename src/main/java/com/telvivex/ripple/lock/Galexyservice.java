/*
 * Keeps a receiver for screen-off broadcasts registered for as long as the service lives, and each
 * such broadcast starts MainActivity in a new task. onCreate creates and registers the receiver
 * and onDestroy unregisters it, so a screen-off after destroy starts nothing, as SettingsTest
 * checks.
 */
package com.telvivex.ripple.lock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class Galexyservice extends Service{
	/**
	 * Set in onCreate and read in onDestroy; it is null until onCreate has run.
	 */
	BroadcastReceiver screenOffReceiver;
	@Override
	public void onCreate() {
		super.onCreate();
		// While the service runs, the screen going off brings up the lock screen.
		screenOffReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				Intent lockScreenIntent = new Intent(context, MainActivity.class);
				// The context here is not an activity, and starting an activity from such a
				// context needs FLAG_ACTIVITY_NEW_TASK; SettingsTest asserts the flag.
				lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(lockScreenIntent);
			}
		};
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Asks the system to recreate the service after it is killed, which runs onCreate again
		// and brings the receiver back.
		return START_STICKY;
	}
	@Override
	public void onDestroy() {
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}
}
