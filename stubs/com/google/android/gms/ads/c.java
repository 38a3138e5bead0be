// Stand-in for Google's ads SDK (no ad service here): an ad size.
package com.google.android.gms.ads;

public class c
{
  /** The banner size. */
  public static final c a = new c();
}
