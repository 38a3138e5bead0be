// Stand-in for the libGDX engine (not available here): a sprite batch that draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class b
{
  /** Set up the projection. */
  public void d()
  {
  }

  /** Begin. */
  public void a()
  {
  }

  /** End. */
  public void c()
  {
  }
}
