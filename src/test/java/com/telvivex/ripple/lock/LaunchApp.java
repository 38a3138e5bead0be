/*
 * Opens the app the way a launcher would, takes it through Robolectric's create, start and resume,
 * and prints the screen title and one line per top-level preference. It asserts nothing. The cast
 * to PreferenceActivity throws ClassCastException if the launcher activity is some other kind of
 * activity.
 */
package com.telvivex.ripple.lock;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the app as a launcher would, under Robolectric, and prints the screen it shows.
 * Run with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp
{
  @Test
  public void launch() throws Exception
  {
    android.content.Context context = RuntimeEnvironment.getApplication();
    // getLaunchIntentForPackage gives null when the package has no launcher activity, and the next
    // line then fails with a NullPointerException.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    PreferenceActivity activity = (PreferenceActivity) Robolectric.buildActivity(screen, launch).create().start().resume().get();
    System.out.println("Screen: " + activity.getTitle() + " (" + screen.getName() + ")");
    PreferenceScreen preferences = activity.getPreferenceScreen();
    // Only the screen's direct children are counted, so preferences nested inside a category or
    // sub-screen are not printed.
    for (int i = 0; i < preferences.getPreferenceCount(); i++)
    {
      Preference preference = preferences.getPreference(i);
      // A checked checkbox prints " [x]" and an unchecked one " [ ]". Any other preference prints
      // " - " and its summary, or nothing when the summary is null.
      String state = preference instanceof CheckBoxPreference ? (((CheckBoxPreference) preference).isChecked() ? " [x]" : " [ ]")
          : preference.getSummary() == null ? "" : " - " + preference.getSummary();
      System.out.println("  " + preference.getTitle() + state);
    }
  }
}
