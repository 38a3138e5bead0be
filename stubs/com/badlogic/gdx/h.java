// Stand-in for the libGDX engine (not available here): the input processor.
package com.badlogic.gdx;

public interface h
{
  /** A finger went down. */
  boolean e();

  /** A finger was dragged. */
  boolean f();

  /** A finger went up. */
  boolean g();
}
