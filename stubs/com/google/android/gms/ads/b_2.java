// Stand-in for Google's ads SDK (no ad service here): an ad request and its builder.
package com.google.android.gms.ads;

public class b_2
{
  public static class a
  {
    /** Build. */
    public b_2 a()
    {
      return new b_2();
    }
  }
}
