/*
 * Settings screen backed by the "Screensettings" preferences. When "ServiceScreen" changes, it
 * starts or stops the lock-screen service and disables or restores the keyguard. It also publishes
 * the click-sound and background choices through static fields that RippleRenderer reads. onCreate
 * registers this class as change listener and calls the handler once with a null key, so stored
 * values take effect and click handlers are attached. Each later change reruns the whole handler
 * and re-attaches every preference click listener. Ads are loaded only when NetworkUtils reports a
 * connection.
 */
package com.telvivex.ripple.lock;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vellavel.homekeydisable.JSNSetting1;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c;
import com.google.android.gms.ads.d;
import com.startapp.android.publish.StartAppAd;

public class prefsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	SharedPreferences		    prefs;
	Activity				activity;
	boolean 				homeEnabled;
	protected static KeyguardManager		    keyguardManager;
	protected static KeyguardManager.KeyguardLock keyguardLock;
	/**
	 * Static so RippleRenderer can read them; they keep these initial values until
	 * onSharedPreferenceChanged runs, which reads click sound with a default of false instead.
	 */
	public static boolean clickSoundEnabled = true;
	public static int 	backgroundIndex = 0;
	
	StartAppAd 	startAppAd 			    = new StartAppAd(this);
	
	
	private d interstitialAd;
	AdView adView;
	NetworkUtils networkUtils = new NetworkUtils();
	 
	  // ID of ad unit that displays an interstitial ad when it finishes loading.
	  private final String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	  private final String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	  
	  @Override
	  protected void onCreate(Bundle savedInstanceState) 
	  {

	    super.onCreate(savedInstanceState);
	    StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		StartAppAd.showSplash(this, savedInstanceState);
	    setContentView(R.layout.settings_layout);
	    // Naming the preference file before addPreferencesFromResource makes the settings widgets
	    // read and write "Screensettings", the same file BootReceiver and the listener below read.
	    getPreferenceManager().setSharedPreferencesName("Screensettings");
	   
		addPreferencesFromResource(R.xml.settings);

		prefs = getSharedPreferences("Screensettings", MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		// The listener is registered first so later edits reach it; this direct call with a null
		// key applies the stored values once at start-up.
		onSharedPreferenceChanged(prefs, null);
		activity = this;
		
		if(startAppAd==null)
    		startAppAd= new StartAppAd(this);

    	StartAppAd.showSlider(this);
    	
    	// Offline, neither ad is created and interstitialAd stays null, which the try block in
    	// onSharedPreferenceChanged tolerates.
    	if(NetworkUtils.isNetworkAvailable(getApplicationContext())){ 
	    	
	    	// Create the interstitial ad.
	    	    interstitialAd = new d(this);
	    	    interstitialAd.a(interstitialAdUnitId);

	    	    // This listener gets notified of interstitial ad events.
	    	    a_2 listener = new a_2() {

	    	    };

	    	    // Attach the listener and request an ad.
	    	    interstitialAd.a(listener);
	    	    b_2 adRequest = new b_2.a().a();
	    	    interstitialAd.a(adRequest);
	    	    // Create our banner ad.
	    	    adView = new AdView(this);

	    	     //Use one of the predefined ad sizes.
	    	    adView.setAdSize(c.a);
	    	    adView.setAdUnitId(bannerAdUnitId);

	    	
	    	    b_2 bannerRequest = new b_2.a().a();

	    	    adView.a(bannerRequest);
	    	    // The banner goes into the ad_layout container of settings_layout, pinned
	    	    // top-left.
	    	    RelativeLayout adLayout = (RelativeLayout) this.findViewById(R.id.ad_layout);
	    	    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
	    	    adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    	    adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    	    adLayout.addView(adView, adParams);
	    	
	    }
    	    
		
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key)
	{
		// A missing key reads as false, so before the user enables it the else branch runs and
		// stops the service.
		boolean lockScreenEnabled = sp.getBoolean("ServiceScreen", false);
		if (lockScreenEnabled == true)
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
			keyguardLock = keyguardManager.newKeyguardLock("keyguard");
			keyguardLock.disableKeyguard();
			startService(new Intent("com.service.NEW1"));
		} else if (lockScreenEnabled == false)
		{
			stopService(new Intent("com.service.NEW1"));
			// Gives the keyguard back: undoes the disable above and the lock screen's own.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			// Either lock may be null if neither this screen nor MainActivity has disabled the
			// keyguard yet in this process.
			if (keyguardLock != null)
				keyguardLock.reenableKeyguard();
			if (MainActivity.keyguardLock != null)
				MainActivity.keyguardLock.reenableKeyguard();
			try{
			// On the first call from onCreate interstitialAd has not been created yet, and it
			// stays null offline; the empty catch absorbs both cases.
			interstitialAd.a();
			}
			catch(Exception e){}
		}
			
		// These preferences come from R.xml.settings; each click listener below is replaced on
		// every preference change.
		Preference homePref = findPreference("home");
		 // homeEnabled is refreshed on every change, so the click handler always sees the latest
		 // "home" value.
		 this.homeEnabled = sp.getBoolean("home", false);
		 homePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
	            {
	                @Override
	                public boolean onPreferenceClick(Preference preference)
	                {   
	                	if(homeEnabled == true)
	                	{
	              Intent i = new Intent(activity, JSNSetting1.class);
					startActivity(i);
	                	}
	                    return false;
	                 
	                }
	            });
		 Preference sharePref = findPreference("share");
		 sharePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		 {
	                @Override
	                public boolean onPreferenceClick(Preference preference)
	                {
	                	
	                	Context mContext = getApplicationContext();
	                	// Sharing needs a connection, otherwise a toast is shown instead. The
	                	// new-task flag is required because the chooser is started from the
	                	// application context rather than an activity.
	                	if(NetworkUtils.isNetworkAvailable(mContext)){
	                String appName = mContext.getResources().getString(R.string.app_name);
	                	Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("text/plain");
						share.putExtra(Intent.EXTRA_SUBJECT, appName);
						share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
								+ mContext.getPackageName());
						Intent chooser = Intent.createChooser(share, "Share using");

						chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(chooser);
	                }
	                	else
	                	Toast.makeText(mContext, "Please enable wifi or data from settings", Toast.LENGTH_LONG).show();
	                	return false;
	                }
	            });
			 Preference ratePref = findPreference("Rate");
			 ratePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
			 {
		                @Override
		                public boolean onPreferenceClick(Preference preference)
		                {
		                	
		                    startAppAd.onBackPressed();
		                	Context mContext = getApplicationContext();
		                	if(NetworkUtils.isNetworkAvailable(mContext)){
		                		// Opens this package's store entry; the new-task flag is needed
		                		// for the same application-context reason.
		                		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
										.parse("market://details?id=" + mContext.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		                	}
		                	else
		                	Toast.makeText(mContext, "Please enable wifi or data from settings", Toast.LENGTH_LONG).show();
		                	
		                	return false;
		                }
		            });
			 
			 Preference feedbackPref = findPreference("feedback");
			 feedbackPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
			 {
		                @Override
		                public boolean onPreferenceClick(Preference preference)
		                {
		                	
		                	startAppAd.onBackPressed();
		                	Context mContext = getApplicationContext();
		                	
		                	String appName = mContext.getResources().getString(R.string.app_name);
		                	if(NetworkUtils.isNetworkAvailable(mContext)){
		                	final Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.setType("plain/text");
							emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// EXTRA_EMAIL takes an array of recipients, here a single address.
							emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { "feedback@company.example" });
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + appName);
							emailIntent.putExtra(Intent.EXTRA_TEXT, "Write your feedback");
							mContext.startActivity(Intent.createChooser(emailIntent, "Send mail...").addFlags(
									Intent.FLAG_ACTIVITY_NEW_TASK));
		                	}
		                	else
		                	Toast.makeText(mContext, "Please enable wifi or data from settings", Toast.LENGTH_LONG).show();
		                	
		                	return false;
		                }
		            });
			 
	    	    
			// clickSoundEnabled is checked on every f() call, but backgroundIndex only when
			// RippleRenderer.a() runs, so a renderer already running keeps its old background.
			clickSoundEnabled= sp.getBoolean("click_sound", false);
			// "bg" is stored as a string and defaults to "0" when missing; Integer.valueOf throws
			// NumberFormatException on non-numeric text.
			backgroundIndex = Integer.valueOf(sp.getString("bg", "0"));
	}

	 @Override
	  public void onBackPressed() 
	  {
		 
		    super.onBackPressed();
	   
	  }
	 @Override
	  protected void onResume() {
		
		    super.onResume();
		    startAppAd.onResume();
		    }
		    @Override
		        protected void onPause() {
		 
		        super.onPause();
		    }
}
