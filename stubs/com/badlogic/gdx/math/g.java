// Stand-in for the libGDX engine (not available here): a 3D vector.
package com.badlogic.gdx.math;

public class g
{
  public float a, b, c;

  public g()
  {
  }

  public g(float x, float y, float z)
  {
    a(x, y, z);
  }

  /** Set. */
  public g a(float x, float y, float z)
  {
    a = x;
    b = y;
    c = z;
    return this;
  }

  /** Squared distance from (x, y) to (a, b). */
  public float a(float x, float y)
  {
    return (x - a) * (x - a) + (y - b) * (y - b);
  }
}
