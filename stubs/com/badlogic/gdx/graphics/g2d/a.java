// Stand-in for the libGDX engine (not available here): a bitmap font. It reads its descriptor
// and page, failing on a missing one; drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.backends.android.AndroidApplication.FileHandle;

public class a
{
  public a(FileHandle descriptor, FileHandle page)
  {
    descriptor.load();
    page.load();
  }

  /** Draw text at (x, y). */
  public void a(b batch, CharSequence text, float x, float y)
  {
  }
}
