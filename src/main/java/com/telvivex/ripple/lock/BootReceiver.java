/*
 * Starts Galexyservice whenever this receiver gets a broadcast, but only if the "ServiceScreen"
 * flag in the "Screensettings" preferences, written by the settings screen, is true; a missing
 * flag counts as false.
 */
package com.telvivex.ripple.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootReceiver extends BroadcastReceiver{
	SharedPreferences prefs;
	@Override
	public void onReceive(Context context, Intent intent) {
		prefs = context.getSharedPreferences("Screensettings",Context.MODE_WORLD_READABLE);
		boolean lockScreenEnabled =prefs.getBoolean("ServiceScreen", false);
		if(lockScreenEnabled ==true){
			Intent serviceIntent = new Intent(context, Galexyservice.class);
			context.startService(serviceIntent);
		}
	}
}
