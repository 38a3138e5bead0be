/*
 * Lists the installed home-screen activities from other packages as radio buttons, each with its
 * app label and icon. On Next it saves the chosen launcher's package and class names in the
 * "LauncherList" preferences and opens prefsActivity. Each radio button's id is its list index
 * plus one, which is how the Next handler maps the checked button back to an entry in activities.
 * JSNSetting later reads the same two keys to choose where Home is forwarded. Cancel returns to
 * prefsActivity without saving.
 */
package com.vellavel.homekeydisable;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvivex.ripple.lock.R;
import com.telvivex.ripple.lock.prefsActivity;

import java.util.ArrayList;
import java.util.List;

public class JSNClearSetting extends Activity {

	private String packageName;
	/**
	 * Home activities from other packages, kept in the order queryIntentActivities returned them;
	 * the entry at index i backs the radio button whose id is i + 1.
	 */
	ArrayList<ActivityInfo> activities = new ArrayList<ActivityInfo>();

	RadioGroup radioGroup;
	Button nextButton, cancelButton;
	ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.jsnclearsetting);

		Display display = getWindowManager().getDefaultDisplay();

		int height = display.getHeight();
		// The window height is a share of the display height, picked by band. For example, a
		// 900-pixel display falls in the 800 band and gets 75 * 900 / 100 = 675 pixels. Heights
		// from 301 to 479 match no branch and keep the layout's own size.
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

		packageName = getPackageName();

		nextButton = (Button) findViewById(R.id.nextbtn);
		cancelButton = (Button) findViewById(R.id.cancelbtn);

		radioGroup = (RadioGroup) findViewById(R.id.rediobtn);

		// Get a list of the homescreen activities
		Intent homeScreen = new Intent();
		homeScreen.setAction(Intent.ACTION_MAIN);
		homeScreen.addCategory(Intent.CATEGORY_HOME);
		homeScreen.addCategory(Intent.CATEGORY_DEFAULT);

		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> resolveInfoList = packageManager
				.queryIntentActivities(homeScreen,
						PackageManager.MATCH_DEFAULT_ONLY);

		// Fill the activities ArrayList and filter out our own
		for (ResolveInfo resolveInfo : resolveInfoList) {
			ActivityInfo app = resolveInfo.activityInfo;

			// Dropping this app's own package keeps it from offering itself as the launcher to
			// forward to.
			if (!app.packageName.contentEquals(packageName)) {
				activities.add(app);
			}
		}

		for (int i = 0; i < activities.size(); i++) {
			radioButtons.add(new RadioButton(this.getApplicationContext()));

			// The first entry is preselected, so Next has a choice even if the user taps nothing.
			if (i == 0)
				radioButtons.get(i).setChecked(true);

			// Ids start at 1 so that none is confused with the -1 that getCheckedRadioButtonId
			// returns when nothing is checked; the handler subtracts 1 to get back the index.
			radioButtons.get(i).setId(i + 1);

			radioButtons
					.get(i)
					.setText(
							getPackageManager()
									.getApplicationLabel(
											activities.get(i).applicationInfo)
									.toString());
			Drawable icon = getPackageManager()
					.getApplicationIcon(activities.get(i).applicationInfo);
			radioButtons.get(i).setCompoundDrawablesWithIntrinsicBounds(icon,
					null, null, null);

			radioGroup.addView(radioButtons.get(i));
		}

		nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				int id = radioGroup.getCheckedRadioButtonId();

				// An id of 0 or less means no button is checked, as happens when no other launcher
				// was found, so nothing is saved.
				if (id > 0) {

					SharedPreferences prefs=getSharedPreferences("LauncherList",MODE_WORLD_READABLE);
    				SharedPreferences.Editor editor=prefs.edit();
    				if(activities.get(id-1).packageName!=null && activities.get(id-1).name!=null)
    				{
    					editor.putString("LauncherPackage",(activities.get(id-1).packageName));
            			editor.putString("LauncherClass",(activities.get(id-1).name));
						// commit writes synchronously, so both keys are stored before
						// prefsActivity starts.
						editor.commit();
						startActivity(new Intent(JSNClearSetting.this,
                				prefsActivity.class));
    				}
					
				}
			}
		});
		
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(JSNClearSetting.this,
            			prefsActivity.class));	
				finish();
			}
		});
		
		

		
	}

}
