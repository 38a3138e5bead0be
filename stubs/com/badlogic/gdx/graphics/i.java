// Stand-in for the libGDX engine (not available here): a perspective camera looking down -z,
// with a 90 degree field of view across both the width and the height of the screen, so that
// from (25, 25, 25) the whole screen covers the 50 x 50 grid on the plane z = 0.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Ray;
import com.badlogic.gdx.math.g;

public class i
{
  /** Position. */
  public final g       a = new g();
  /** Projection times view. */
  public final Matrix4 f = new Matrix4();
  /** Near and far clipping planes. */
  public float         h = 1f, i = 100f;
  final float          width, height;
  final Ray            ray = new Ray();

  public i(float width, float height)
  {
    this.width = width;
    this.height = height;
  }

  /** Update the matrix. */
  public void a()
  {
    float depth = (i + h) / (h - i), offset = 2 * i * h / (h - i);
    float[] m = f.b;
    java.util.Arrays.fill(m, 0);
    m[0] = m[5] = 1;
    m[10] = depth;
    m[11] = -1;
    m[12] = -a.a;
    m[13] = -a.b;
    m[14] = offset - depth * a.c;
    m[15] = a.c;
  }

  /** The ray from the position through the screen point (x, y), in pixels with y down. */
  public Ray a(float x, float y)
  {
    ray.origin.a(a.a, a.b, a.c);
    ray.direction.a(2 * x / width - 1, 1 - 2 * y / height, -1);
    return ray;
  }
}
