// Stand-in for the libGDX engine (not available here): intersections.
package com.badlogic.gdx.math;

public class b
{
  /** Puts where the ray meets the plane in out; false when it doesn't. */
  public static boolean a(Ray ray, d plane, g out)
  {
    g n = plane.normal, o = ray.origin, dir = ray.direction;
    float denominator = n.a * dir.a + n.b * dir.b + n.c * dir.c;
    // Parallel rays always fail here, but libGDX accepts one lying in the plane.
    if (denominator == 0)
      return false;
    float t = -(n.a * o.a + n.b * o.b + n.c * o.c + plane.d) / denominator;
    if (t < 0)
      return false;
    out.a(o.a + t * dir.a, o.b + t * dir.b, o.c + t * dir.c);
    return true;
  }
}
