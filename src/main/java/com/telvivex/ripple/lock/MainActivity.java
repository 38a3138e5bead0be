/*
 * Hosts the ripple renderer in a full-screen activity that shows over the lock screen. On creation
 * and on every resume it sets the show-when-locked and dismiss-keyguard window flags and disables
 * the keyguard through a new KeyguardLock. That lock is kept in a static field so the settings
 * screen can re-enable it. Whether the activity is alive is recorded in the "LauncherList"
 * preferences: true after creation, false on destroy.
 */
package com.telvivex.ripple.lock;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class MainActivity extends AndroidApplication
{
	MainActivity						activity;
	protected static KeyguardManager		keyguardManager; 
	protected static KeyguardManager.KeyguardLock		keyguardLock;
	SharedPreferences.Editor	prefsEditor;

	@Override
	public void onCreate(Bundle b)
	{
		super.onCreate(b);
		Log.i("LOG", "oncreateMAIN");
		activity = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		keyguardLock = keyguardManager.newKeyguardLock("keyguard");
		keyguardLock.disableKeyguard();
		a(new RippleRenderer(activity));
		
    		// prefsEditor is assigned only here and reused in onDestroy, so onDestroy relies on
    		// onCreate having run first.
    		prefsEditor = getSharedPreferences("LauncherList", Context.MODE_WORLD_READABLE).edit();
		prefsEditor.putBoolean("activitylive", true).commit();
			
	}

	@Override
	public void onResume()
	{
		super.onResume();
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			keyguardLock = keyguardManager.newKeyguardLock("keyguard");
			keyguardLock.disableKeyguard();
			Log.i("LOG", "main activity onresume");
	
		}
	}

	  @Override
	  protected void onDestroy()
	  {
	      prefsEditor.putBoolean("activitylive", false).commit();
	      super.onDestroy();
	  }

	  /**
	   * Left empty so the back key does not close the activity; the renderer calls
	   * activity.finish() instead.
	   */
	  @Override
	  public void onBackPressed()
	  {
	  }

}
