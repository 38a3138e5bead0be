/*
 * Chooses a setup screen by which activity currently answers the Home intent. If this app's
 * JSNSetting is already the default, it opens JSNClearSetting; if the system resolver answers
 * because no default is set, it opens JSNSetting2; otherwise it opens LauncherScreen. It shows no
 * layout and finishes after starting the next screen.
 */
package com.vellavel.homekeydisable;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Window;

public class JSNSetting1 extends Activity{
	PackageManager packageManager;
	Intent homeIntent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		packageManager = getPackageManager();
		homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		homeIntent.addCategory(Intent.CATEGORY_DEFAULT);
		ResolveInfo resolveInfo = packageManager.resolveActivity(homeIntent,PackageManager.MATCH_DEFAULT_ONLY);
		// Only the class name is compared, so the resolver check matches that class whatever
		// package resolveActivity reports.
		String currentHomeActivity = resolveInfo.activityInfo.name;
		
		if(currentHomeActivity.equals(this.getPackageName()+".JSNSetting")){
			startActivity(new Intent(this,JSNClearSetting.class));
			finish();
		} else if(currentHomeActivity.equals("com.android.internal.app.ResolverActivity")) {
		startActivity(new Intent(this,JSNSetting2.class));
		finish();
		} else {
			startActivity(new Intent(this,LauncherScreen.class));
			finish();
		}
	}

}
