// Stand-in for the libGDX engine (not available here): the GL. No GL here: it accepts every
// call and draws nothing.
package com.badlogic.gdx.graphics;

public class c
{
  public void glViewport(int x, int y, int width, int height)
  {
  }

  public void glClear(int mask)
  {
  }

  public void glEnable(int cap)
  {
  }

  /** Matrix mode. */
  public void d(int mode)
  {
  }

  /** Load a matrix. */
  public void a(float[] matrix)
  {
  }

  /** Load the identity. */
  public void a()
  {
  }
}
