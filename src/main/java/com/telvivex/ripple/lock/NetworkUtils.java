/*
 * Reports whether an active network exists, is available and is connected; with no active network
 * the first check short-circuits and false is returned.
 */
package com.telvivex.ripple.lock;

import android.content.Context;
import android.net.ConnectivityManager;

final class NetworkUtils
{

  static boolean isNetworkAvailable(final Context context)
  {
    final ConnectivityManager connectivityManager = ((ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE));
    return connectivityManager.getActiveNetworkInfo() != null
        && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
  }
}
