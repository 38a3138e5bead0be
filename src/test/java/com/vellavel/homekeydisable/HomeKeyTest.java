/*
 * Tests the home-key-disable flow through JSNSetting, JSNSetting1, JSNSetting2, LauncherScreen and
 * JSNClearSetting. Its helpers build a Home intent, install fake launchers in the shadow package
 * manager, and pop the next started activity's class name. State passes between screens through
 * the LauncherList preferences (HomeDisable, LauncherPackage, LauncherClass, activitylive) and
 * through the Screensettings "home" flag.
 */
package com.vellavel.homekeydisable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvivex.ripple.lock.MainActivity;
import com.telvivex.ripple.lock.R;
import com.telvivex.ripple.lock.SettingsTest;
import com.telvivex.ripple.lock.prefsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class HomeKeyTest
{
  final Application          context  = RuntimeEnvironment.getApplication();
  final ShadowPackageManager packages = shadowOf(context.getPackageManager());
  /**
   * The LauncherList preferences that the flow reads and writes; the tests seed them and check
   * them.
   */
  final SharedPreferences    launcherList = context.getSharedPreferences("LauncherList", Context.MODE_PRIVATE);

  static Intent home()
  {
    // The same action and categories as a press of the Home key.
    return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addCategory(Intent.CATEGORY_DEFAULT);
  }

  static IntentFilter homeFilter()
  {
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_HOME);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    // Below this app's own home, which the package manager then lists first.
    filter.setPriority(-1);
    return filter;
  }

  /** Installs another launcher, as a device would have it: a HOME activity with a bitmap icon. */
  ComponentName launcher(String pkg)
  {
    ComponentName home = new ComponentName(pkg, pkg + ".Home");
    // A launcher installed twice is added only once.
    packages.addActivityIfNotPresent(home);
    try
    {
      // addIntentFilterForActivity can throw a checked exception. It is rethrown as an
      // AssertionError, so the test fails at this point.
      packages.addIntentFilterForActivity(home, homeFilter());
    } catch (Exception ex)
    {
      throw new AssertionError(ex);
    }
    // The 8 x 8 ARGB bitmap gives the launcher a BitmapDrawable icon.
    packages.setApplicationIcon(pkg, new BitmapDrawable(context.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    return home;
  }

  String next()
  {
    // Each call consumes one started intent, so successive calls walk the started activities in
    // order. If no activity was started, it throws a NullPointerException.
    return shadowOf(context).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void disableHomeKeyRoutesByTheDefaultHome()
  {
    prefsActivity settings = Robolectric.buildActivity(prefsActivity.class).setup().get();
    SettingsTest.click(settings, "home");
    // The "home" row in the settings opens JSNSetting1.
    assertEquals(JSNSetting1.class.getName(), next());

    // This app is the default home.
    Robolectric.buildActivity(JSNSetting1.class).create();
    // With no other home installed, JSNSetting1 treats this app as the default and goes to
    // JSNClearSetting.
    assertEquals(JSNClearSetting.class.getName(), next());

    // Another launcher is the default.
    context.getPackageManager().addPreferredActivity(homeFilter(), IntentFilter.MATCH_CATEGORY_EMPTY, null, launcher("com.other.launcher"));
    Robolectric.buildActivity(JSNSetting1.class).create();
    // When another launcher is the preferred home, JSNSetting1 sends the user to LauncherScreen.
    assertEquals(LauncherScreen.class.getName(), next());

    // No default: the resolver answers.
    context.getPackageManager().clearPackagePreferredActivities("com.other.launcher");
    ResolveInfo resolver = new ResolveInfo();
    resolver.activityInfo = new ActivityInfo();
    resolver.activityInfo.packageName = "android";
    resolver.activityInfo.name = "com.android.internal.app.ResolverActivity";
    // Home now resolves to the platform's ResolverActivity in package "android", which is how a
    // device with no default home answers, and JSNSetting1 then goes to JSNSetting2.
    packages.addResolveInfoForIntent(home(), resolver);
    Robolectric.buildActivity(JSNSetting1.class).create();
    assertEquals(JSNSetting2.class.getName(), next());
  }

  @Test
  public void launcherScreenClearsTheCurrentHomesDefaults()
  {
    context.getPackageManager().addPreferredActivity(homeFilter(), IntentFilter.MATCH_CATEGORY_EMPTY, null, launcher("com.other.launcher"));
    Activity screen = Robolectric.buildActivity(LauncherScreen.class).setup().get();
    screen.findViewById(R.id.nextbtn).performClick();
    // The next button starts two activities for result, in this order: first the app-details
    // settings of the current default home, then JSNSetting2.
    Intent details = shadowOf(screen).getNextStartedActivityForResult().intent;
    ShadowActivity.IntentForResult confirm = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(JSNSetting2.class.getName(), confirm.intent.getComponent().getClassName());
    assertEquals(1, confirm.requestCode);
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
    // The details screen is opened for the package of the default home, with the URI "package:"
    // followed by the package name.
    assertEquals("package:com.other.launcher", details.getDataString());

    screen.findViewById(R.id.cancelbtn).performClick();
    // Cancel goes back to the settings.
    assertEquals(prefsActivity.class.getName(), next());
  }

  @Test
  public void jsnSetting2ArmsHomeDisableAndFiresHome()
  {
    Activity screen = Robolectric.buildActivity(JSNSetting2.class).setup().get();
    screen.findViewById(R.id.nextbtn).performClick();
    // The next button sets HomeDisable to true, then fires a Home intent.
    assertTrue(launcherList.getBoolean("HomeDisable", false));
    Intent home = shadowOf(context).getNextStartedActivity();
    assertEquals(Intent.ACTION_MAIN, home.getAction());
    assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

    screen.findViewById(R.id.cancelbtn).performClick();
    assertEquals(prefsActivity.class.getName(), next());
  }

  @Test
  public void jsnClearSettingSavesTheChosenLauncher()
  {
    launcher("com.first.launcher");
    launcher("com.second.launcher");
    // An adaptive icon, as newer launchers have, is no bitmap.
    packages.setApplicationIcon("com.second.launcher", new AdaptiveIconDrawable(new ColorDrawable(Color.BLUE), new ColorDrawable(Color.WHITE)));
    Activity screen = Robolectric.buildActivity(JSNClearSetting.class).setup().get();
    RadioGroup choices = screen.findViewById(R.id.rediobtn);
    // Exactly two launchers are listed, so this app's own home is left out. Each button is
    // labelled with its package name.
    assertEquals(2, choices.getChildCount());
    assertEquals("com.first.launcher", ((RadioButton) choices.getChildAt(0)).getText().toString());
    assertEquals("com.second.launcher", ((RadioButton) choices.getChildAt(1)).getText().toString());
    // The first launcher is selected by default.
    assertTrue(((RadioButton) choices.getChildAt(0)).isChecked());

    choices.check(choices.getChildAt(1).getId());
    screen.findViewById(R.id.nextbtn).performClick();
    assertEquals("com.second.launcher", launcherList.getString("LauncherPackage", null));
    // The selected launcher's package and activity class are both saved.
    assertEquals("com.second.launcher.Home", launcherList.getString("LauncherClass", null));
    assertEquals(prefsActivity.class.getName(), next());
  }

  @Test
  public void homePressRoutesByTheSavedState()
  {
    launcherList.edit().putBoolean("HomeDisable", true).commit();
    Robolectric.buildActivity(JSNSetting.class).create();
    // When HomeDisable is set, a Home press clears it and opens JSNClearSetting.
    assertFalse(launcherList.getBoolean("HomeDisable", true));
    assertEquals(JSNClearSetting.class.getName(), next());

    launcherList.edit().putBoolean("activitylive", true).commit();
    context.getSharedPreferences("Screensettings", Context.MODE_PRIVATE).edit().putBoolean("home", true).commit();
    Robolectric.buildActivity(JSNSetting.class).create();
    // While the lock screen is live and the Screensettings "home" flag is on, Home brings
    // MainActivity back.
    assertEquals(MainActivity.class.getName(), next());

    launcher("com.first.launcher");
    ComponentName chosen = launcher("com.second.launcher");
    // With none saved, Home goes to another launcher, never back to this app's own home.
    launcherList.edit().putBoolean("activitylive", false).commit();
    Robolectric.buildActivity(JSNSetting.class).create();
    // With nothing saved, Home goes to the first launcher installed.
    assertEquals("com.first.launcher.Home", next());
    launcherList.edit().putString("LauncherPackage", chosen.getPackageName())
        .putString("LauncherClass", chosen.getClassName()).commit();
    Robolectric.buildActivity(JSNSetting.class).create();
    // Once a package and class are saved, Home starts exactly that component.
    assertEquals(chosen, shadowOf(context).getNextStartedActivity().getComponent());
  }
}
