// Stand-in for the libGDX engine (not available here): a mesh. It keeps its indices and
// vertices; rendering draws nothing.
package com.badlogic.gdx.graphics;

public class h
{
  public short[] indices;
  public float[] vertices;

  public h(n... attributes)
  {
  }

  public void a(short[] indices)
  {
    this.indices = indices;
  }

  public void a(float[] vertices)
  {
    this.vertices = vertices;
  }

  /** Render. */
  public void a()
  {
  }
}
