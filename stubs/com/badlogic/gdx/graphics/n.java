// Stand-in for the libGDX engine (not available here): a vertex attribute.
package com.badlogic.gdx.graphics;

public class n
{
  public n(int usage, int components, String alias)
  {
  }
}
