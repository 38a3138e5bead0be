// Stand-in for the libGDX engine (not available here): a plane, normal . p + d = 0.
package com.badlogic.gdx.math;

public class d
{
  final g normal = new g();
  final float d;

  /** The plane through three points. */
  public d(g p1, g p2, g p3)
  {
    float ux = p2.a - p1.a, uy = p2.b - p1.b, uz = p2.c - p1.c;
    float vx = p3.a - p1.a, vy = p3.b - p1.b, vz = p3.c - p1.c;
    normal.a(uy * vz - uz * vy, uz * vx - ux * vz, ux * vy - uy * vx);
    d = -(normal.a * p1.a + normal.b * p1.b + normal.c * p1.c);
  }
}
