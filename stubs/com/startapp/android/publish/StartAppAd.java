// Stand-in for StartApp's ads SDK (no ad service here): splash, slider and ads show nothing.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd
{
  public StartAppAd(Context context)
  {
  }

  /**
   * Ignored here, but StartApp's init registers these ids with its ad service.
   */
  public static void init(Context context, String developerId, String appId)
  {
  }

  public static void showSplash(Activity activity, Bundle savedInstanceState)
  {
  }

  public static void showSlider(Activity activity)
  {
  }

  public void onBackPressed()
  {
  }

  public void onResume()
  {
  }
}
