// Stand-in for the libGDX engine (not available here): a texture. It reads its image file,
// failing on a missing one; binding draws nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.backends.android.AndroidApplication.FileHandle;

public class l
{
  public final FileHandle file;

  public l(FileHandle file)
  {
    this.file = file;
    file.load();
  }

  /** Bind. */
  public void a()
  {
  }
}
