// Stand-in for Google's ads SDK (no ad service here): a banner view that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
  public AdView(Context context)
  {
    super(context);
  }

  /**
   * Size and unit id are ignored here, but the real AdView needs both before loading.
   */
  public void setAdSize(c size)
  {
  }

  public void setAdUnitId(String adUnitId)
  {
  }

  /** Load an ad. */
  public void a(b_2 request)
  {
  }
}
