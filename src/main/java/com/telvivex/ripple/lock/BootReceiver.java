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
		boolean ScreenHideValue1 =prefs.getBoolean("ServiceScreen", false);
		if(ScreenHideValue1 ==true){
			Intent intent_m = new Intent(context, Galexyservice.class);
			context.startService(intent_m);
		}
	}
}
