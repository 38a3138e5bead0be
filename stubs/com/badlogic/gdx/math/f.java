// Stand-in for the libGDX engine (not available here): the touch state, position in pixels.
package com.badlogic.gdx.math;

public class f
{
  public float e, f;

  /** Reset. */
  public void a()
  {
    e = f = 0;
  }
}
