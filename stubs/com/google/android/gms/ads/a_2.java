// Stand-in for Google's ads SDK (no ad service here): an ad listener.
package com.google.android.gms.ads;

public abstract class a_2
{
}
