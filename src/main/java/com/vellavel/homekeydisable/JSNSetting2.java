/*
 * Shows the jsnsetting3 layout. Next sets HomeDisable to true in "LauncherList" and fires a plain
 * Home intent, so the system's default or chooser decides which home opens. Cancel opens
 * prefsActivity. Because HomeDisable is now true, the next launch of JSNSetting clears it and
 * opens JSNClearSetting rather than forwarding Home.
 */
package com.vellavel.homekeydisable;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.telvivex.ripple.lock.R;
import com.telvivex.ripple.lock.prefsActivity;

public class JSNSetting2 extends Activity {

	Button nextButton, cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jsnsetting3);

		Display display = getWindowManager().getDefaultDisplay();

		int height = display.getHeight();
		// Same height bands as the other setup screens; for example, a 480-pixel display gets 78 *
		// 480 / 100 = 374 pixels, and heights from 301 to 479 keep the layout's size.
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

		nextButton = (Button) findViewById(R.id.nextbtn);
		cancelButton = (Button) findViewById(R.id.cancelbtn);

		// Has no explicit component, so it goes to whichever home the system resolves, or to its
		// chooser when no default is set.
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		
		// One editor is created here and shared by every Next click; each click commits
		// HomeDisable as true again.
		final SharedPreferences.Editor editor=getSharedPreferences("LauncherList",MODE_WORLD_READABLE).edit();
		
		nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editor.putBoolean("HomeDisable", true);
				editor.commit();
				startActivity(intent);
			}
		});
		
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(JSNSetting2.this,
            			prefsActivity.class));
			}
		});
	}

}
