// Stand-in for the libGDX engine (not available here): a sound, played through SoundPool.
package com.badlogic.gdx.b;

import android.media.AudioManager;
import android.media.SoundPool;

import java.io.File;

public class b
{
  /**
   * In this stub every sound gets its own SoundPool, whereas libGDX's Android audio shares a
   * single SoundPool among all sounds.
   */
  public final SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
  public final String    path;
  final int              soundId;

  public b(File file)
  {
    path = file.getPath();
    soundId = pool.load(path, 1);
  }

  /** Plays the sound. */
  public void a()
  {
    pool.play(soundId, 1f, 1f, 1, 0, 1f);
  }
}
