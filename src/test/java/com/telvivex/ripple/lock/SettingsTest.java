package com.telvivex.ripple.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.preference.Preference;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
  final Context context = RuntimeEnvironment.getApplication();

  prefsActivity open()
  {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(prefsActivity.class.getName(), launch.getComponent().getClassName());
    return Robolectric.buildActivity(prefsActivity.class, launch).setup().get();
  }

  @Test
  public void settingsScreenShowsEveryPreference() throws Exception
  {
    List<String> keys = new ArrayList<String>();
    XmlResourceParser xml = context.getResources().getXml(R.xml.settings);
    for (int event = xml.next(); event != XmlResourceParser.END_DOCUMENT; event = xml.next())
      if (event == XmlResourceParser.START_TAG && xml.getAttributeValue("http://schemas.android.com/apk/res/android", "key") != null)
        keys.add(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "key"));
    assertEquals(7, keys.size());

    prefsActivity activity = open();
    ListAdapter shown = activity.getListView().getAdapter();
    assertEquals(keys.size(), shown.getCount());
    for (int i = 0; i < keys.size(); i++)
      assertSame(activity.findPreference(keys.get(i)), (Preference) shown.getItem(i));
  }
}
