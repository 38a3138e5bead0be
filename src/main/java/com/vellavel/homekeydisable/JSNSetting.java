/*
 * Has no layout. Each launch reads the "LauncherList" and "Screensettings" preferences, starts one
 * other activity and finishes. When HomeDisable is false, it forwards a Home intent to a launcher
 * from another package, or opens MainActivity instead when both activitylive and the home setting
 * are on. When HomeDisable is true, which JSNSetting2 sets, it clears the flag and opens
 * JSNClearSetting so the user can pick the launcher to forward to.
 */
package com.vellavel.homekeydisable;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.telvivex.ripple.lock.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class JSNSetting extends Activity
{
	SharedPreferences preferences;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
			preferences=getSharedPreferences("LauncherList",MODE_WORLD_READABLE);
						
			// All three flags default to false when the key was never written.
			boolean disable = preferences.getBoolean("HomeDisable", false);
			boolean homeEnabled= getSharedPreferences("Screensettings",MODE_WORLD_READABLE).getBoolean("home", false);
			boolean activityLive= getSharedPreferences("LauncherList",MODE_WORLD_READABLE).getBoolean("activitylive", false);
			Log.i("LOG", "activity status"+activityLive);
			if (disable == false)
			{
				// Stays null when no other home activity exists and nothing was saved; the intent
				// then carries no explicit component.
				ComponentName defaultLauncher = null;
				
				Intent homeScreen = new Intent();
		        homeScreen.setAction(Intent.ACTION_MAIN);
		        homeScreen.addCategory(Intent.CATEGORY_HOME);
		        homeScreen.addCategory(Intent.CATEGORY_DEFAULT);
		        
		        List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(homeScreen, PackageManager.MATCH_DEFAULT_ONLY);
		        List <ComponentName> components = new ArrayList<ComponentName>();
		        
		        for (ResolveInfo resolveInfo : resolveInfoList) {
		        	ActivityInfo activityInfo = resolveInfo.activityInfo;
		        	// This app's own home is left out, so Home is never forwarded back to itself.
		        	if (!activityInfo.packageName.contentEquals(getPackageName()))
		        	components.add(new ComponentName(activityInfo.packageName, activityInfo.name));
		        }
		        // The launcher saved by JSNClearSetting is the target; without one, the first
		        // other resolved home activity, in whatever order the package manager returns them.
		        if (!components.isEmpty())
		        defaultLauncher = components.get(0);
		        
		        // Both keys must be present; a saved package without a class is ignored and the
		        // first resolved launcher is kept.
		        if(preferences.getString("LauncherPackage",null)!=null && preferences.getString("LauncherClass",null)!=null)
		        {
		        	defaultLauncher = new ComponentName(preferences.getString("LauncherPackage",null),preferences.getString("LauncherClass",null));
		        }

		        
				Intent intent = new Intent();			
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setComponent(defaultLauncher);			
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
				preferences=getSharedPreferences("Screensettings",MODE_WORLD_READABLE);
				boolean lockScreenEnabled= preferences.getBoolean("ServiceScreen", false);
				Log.i("LOG", "jsnsetting activitylive"+activityLive);
				// MainActivity is shown only when both flags are true; return skips forwarding
				// Home to the launcher.
				if(activityLive && homeEnabled){
					Log.i("LOG", "jsnsetting activity launched");
					startActivity(new Intent(JSNSetting.this,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					
					finish();
					return;
				}
				
				Log.i("LOG", "jsnsetting home launched");
				startActivity(intent);			
				finish();					
			} else
			{				
				// In this branch preferences still refers to "LauncherList", so HomeDisable is
				// reset in the same file where JSNSetting2 set it.
				SharedPreferences.Editor editor=preferences.edit();
				editor.putBoolean("HomeDisable", false);
				editor.commit();
				startActivity(new Intent(JSNSetting.this,JSNClearSetting.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));	
				finish();
			}		
	}
}
