// Stand-in for the libGDX engine (not available here): the application listener.
package com.badlogic.gdx;

public interface b_2
{
  /** Create. */
  void a();

  /** Render one frame. */
  void b();

  /** Resume. */
  void c();

  /** Dispose. */
  void d();
}
