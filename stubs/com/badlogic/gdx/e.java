// Stand-in for the libGDX engine (not available here): the engine's modules, set by
// AndroidApplication.a(listener).
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class e
{
  public static AndroidApplication.Graphics b;
  public static AndroidApplication.Audio    c;
  public static AndroidApplication.Input    d;
  public static AndroidApplication.Files    e;
}
