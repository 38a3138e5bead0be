/*
 * Shown when another launcher is the default home. Next opens JSNSetting2 and then the system
 * app-details page of the current default home app, where the user can clear its defaults. Cancel
 * returns to prefsActivity and finishes. The screen uses the same display-height bands as the
 * other setup screens.
 */
package com.vellavel.homekeydisable;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.telvivex.ripple.lock.R;
import com.telvivex.ripple.lock.prefsActivity;

public class LauncherScreen extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.launcherscreen);
		
		Display display = getWindowManager().getDefaultDisplay();

		int height = display.getHeight();
		if (height >= 1000)
			getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					(60 * (display.getHeight())) / 100);
		else if (height >= 800)
			getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					(75 * (display.getHeight())) / 100);
		else if (height >= 480)
			getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					(78 * (display.getHeight())) / 100);
		else if (height <= 300)
			getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					(85 * (display.getHeight())) / 100);		
		
		Button nextButton = (Button) findViewById(R.id.nextbtn);
		Button cancelButton = (Button) findViewById(R.id.cancelbtn);
		
		nextButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				PackageManager packageManager = getPackageManager();
				Intent homeIntent = new Intent(Intent.ACTION_MAIN);
				homeIntent.addCategory(Intent.CATEGORY_HOME);
				homeIntent.addCategory(Intent.CATEGORY_DEFAULT);
				// Resolved at click time, so the details page names whichever app is the default
				// home at that moment.
				ResolveInfo resolveInfo = packageManager.resolveActivity(homeIntent,PackageManager.MATCH_DEFAULT_ONLY);
				
				// JSNSetting2 starts first; the details page started below, in a new task, then
				// comes to the front above it.
				startActivityForResult(new Intent(LauncherScreen.this,JSNSetting2.class),1);			
				try
					{
						// Build.VERSION.SDK holds the API level as a string. Before Gingerbread,
						// ACTION_APPLICATION_DETAILS_SETTINGS did not exist, so the settings
						// component is addressed directly and the package name is passed under two
						// extra keys.
						if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.GINGERBREAD)
						{
							final Intent detailsIntent = new Intent(
									Intent.ACTION_VIEW);
							detailsIntent.setComponent(new ComponentName(
									"com.android.settings",
									"com.android.settings.InstalledAppDetails"));
							detailsIntent.putExtra(
									"com.android.settings.ApplicationPkgName",
									resolveInfo.activityInfo.packageName);
							detailsIntent.putExtra("pkg", resolveInfo.activityInfo.packageName);
							detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(detailsIntent);
						} 
						else
						{
							final Intent detailsIntent = new Intent(
									Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							// The "package:" URI names the app whose details page opens. Any
							// exception from either branch is swallowed, leaving JSNSetting2 on
							// screen.
							Uri uri = Uri.fromParts("package",
									resolveInfo.activityInfo.packageName, null);
							detailsIntent.setData(uri);
							detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(detailsIntent);
						}
					}	
					catch (Exception e)
					{
					}
			}
		});
		
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LauncherScreen.this,
            			prefsActivity.class));
				finish();
			}
		});
		
	}
}
