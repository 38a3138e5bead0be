// Stand-in for the libGDX engine (not available here): a 4 x 4 matrix, column major.
package com.badlogic.gdx.math;

public class Matrix4
{
  public final float[] b = new float[16];
}
