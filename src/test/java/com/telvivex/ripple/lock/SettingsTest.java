/*
 * Drives prefsActivity the way a user would. open() checks that the launcher intent names
 * prefsActivity and builds it, and click() finds a row by its preference key, clicks it, and idles
 * the looper so the work it posts runs. The tests cover the keys in the settings XML, the
 * ServiceScreen switch starting and stopping the "com.service.NEW1" service and the keyguard,
 * Galexyservice's screen-off behaviour, the boot receiver gated on the Screensettings flag, the
 * click-sound and background statics, and share, rate and feedback, which need a network.
 */
package com.telvivex.ripple.lock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
  final Application context = RuntimeEnvironment.getApplication();

  prefsActivity open()
  {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // The launcher target is checked first, so every test goes through the app's real launch path.
    assertEquals(prefsActivity.class.getName(), launch.getComponent().getClassName());
    return Robolectric.buildActivity(prefsActivity.class, launch).setup().get();
  }

  /** Clicks the preference's row in the settings list, as a user would. */
  public static void click(prefsActivity activity, String key)
  {
    ListView list = activity.getListView();
    // Every row is checked. A key that matches no row clicks nothing and raises no error, and a
    // key that appears twice is clicked twice. The adapter's items must all be Preferences, or the
    // cast throws.
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey()))
        list.performItemClick(null, i, list.getAdapter().getItemId(i));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void settingsScreenShowsEveryPreference() throws Exception
  {
    List<String> keys = new ArrayList<String>();
    // Every element that has an android:key is collected in document order, including elements
    // nested in categories or sub-screens.
    XmlResourceParser xml = context.getResources().getXml(R.xml.settings);
    for (int event = xml.next(); event != XmlResourceParser.END_DOCUMENT; event = xml.next())
      if (event == XmlResourceParser.START_TAG && xml.getAttributeValue("http://schemas.android.com/apk/res/android", "key") != null)
        keys.add(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "key"));
    assertEquals(7, keys.size());

    prefsActivity activity = open();
    ListAdapter shown = activity.getListView().getAdapter();
    // The shown rows must equal the keyed elements in number and order, as the very same objects,
    // so any row without a key, such as a category, breaks the count.
    assertEquals(keys.size(), shown.getCount());
    for (int i = 0; i < keys.size(); i++)
      assertSame(activity.findPreference(keys.get(i)), (Preference) shown.getItem(i));
  }

  @Test
  public void lockScreenSwitchStartsAndStopsTheLockService()
  {
    prefsActivity activity = open();
    // Opening the settings already sends one stop for the service action.
    assertEquals("com.service.NEW1", shadowOf(context).getNextStoppedService().getAction());

    click(activity, "ServiceScreen");
    Intent started = shadowOf(context).getNextStartedService();
    assertEquals("com.service.NEW1", started.getAction());
    // The implicit intent must resolve to Galexyservice. This depends on the manifest's filter,
    // and on ShadowLegacyContextImpl letting an implicit service intent through.
    assertEquals(Galexyservice.class.getName(), context.getPackageManager().resolveService(started, 0).serviceInfo.name);
    assertFalse(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(prefsActivity.keyguardLock)).isEnabled());

    click(activity, "ServiceScreen");
    assertEquals("com.service.NEW1", shadowOf(context).getNextStoppedService().getAction());
    // Turning the switch off enables the keyguard lock again and clears FLAG_DISMISS_KEYGUARD from
    // the window.
    assertTrue(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(prefsActivity.keyguardLock)).isEnabled());
    assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
  }

  @Test
  public void lockServiceBringsUpTheLockScreenWhenTheScreenGoesOff()
  {
    // Creates the service and sends it one start command with flags 0 and startId 1.
    ServiceController<Galexyservice> service = Robolectric.buildService(Galexyservice.class).create().startCommand(0, 1);
    context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    // The broadcast is queued on the main looper and reaches the receiver only after this idle.
    shadowOf(Looper.getMainLooper()).idle();
    Intent lock = shadowOf(context).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), lock.getComponent().getClassName());
    assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

    service.destroy();
    context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    shadowOf(Looper.getMainLooper()).idle();
    // After destroy the receiver is unregistered, so no activity starts.
    assertNull(shadowOf(context).getNextStartedActivity());
  }

  @Test
  public void bootStartsTheLockServiceOnlyWhenTheLockScreenIsOn()
  {
    context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    shadowOf(Looper.getMainLooper()).idle();
    // With the Screensettings flag unset, boot starts no service.
    assertNull(shadowOf(context).getNextStartedService());

    // commit() writes the flag at once, so it is in place before the boot broadcast is sent.
    context.getSharedPreferences("Screensettings", Context.MODE_PRIVATE).edit().putBoolean("ServiceScreen", true).commit();
    context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    shadowOf(Looper.getMainLooper()).idle();
    // The boot path starts Galexyservice by its class name, not through the implicit action.
    assertEquals(Galexyservice.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
  }

  @Test
  public void clickSoundAndBackgroundReachTheLockScreen()
  {
    prefsActivity activity = open();
    // The click-sound setting lives in a static field on prefsActivity, and clicking the row sets
    // it to true.
    assertFalse(prefsActivity.clickSoundEnabled);
    click(activity, "click_sound");
    assertTrue(prefsActivity.clickSoundEnabled);

    click(activity, "bg");
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, prefsActivity.backgroundIndex);
  }

  @Test
  public void shareRateAndFeedbackNeedANetwork()
  {
    prefsActivity activity = open();
    String link = "details?id=" + context.getPackageName();
    click(activity, "share");
    Intent share = shadowOf(context).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    // The chooser wraps the share intent in EXTRA_INTENT, and the shared text ends with the app's
    // store path.
    assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    click(activity, "Rate");
    assertEquals("market://" + link, shadowOf(context).getNextStartedActivity().getDataString());
    click(activity, "feedback");
    Intent mail = shadowOf(context).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
    assertArrayEquals(new String[] {"feedback@company.example"},
        ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL));

    // With no active network, all three actions must start nothing. The toast count of 3 shows
    // that each click showed one toast and that the earlier clicks showed none.
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    for (String key : new String[] {"share", "Rate", "feedback"})
      click(activity, key);
    assertNull(shadowOf(context).getNextStartedActivity());
    assertEquals(3, ShadowToast.shownToastCount());
    assertEquals("Please enable wifi or data from settings", ShadowToast.getTextOfLatestToast());
  }
}
