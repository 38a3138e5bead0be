// Stand-in for the libGDX engine (not available here): a ray.
package com.badlogic.gdx.math;

public class Ray
{
  public final g origin = new g(), direction = new g();
}
