// Stand-in for Google's ads SDK (no ad service here): an interstitial ad that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class d
{
  public d(Context context)
  {
  }

  /** Set the ad unit id. */
  public void a(String adUnitId)
  {
  }

  /** Set the listener. */
  public void a(a_2 listener)
  {
  }

  /** Load an ad. */
  public void a(b_2 request)
  {
  }

  /** Show the ad. */
  public void a()
  {
  }
}
