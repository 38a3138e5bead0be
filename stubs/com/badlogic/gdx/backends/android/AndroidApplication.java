// Stand-in for the libGDX Android backend (not available here). No GL: nothing is drawn, but the
// listener's life cycle, a frame every 16 ms on the main looper, touch input, asset files and
// sound are real.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.e;
import com.badlogic.gdx.h;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidApplication extends Activity
{
  static final long FRAME_MILLIS = 16;
  public b_2        listener;
  View              view;
  boolean           running, resumed;
  long              lastFrame;
  final Graphics    graphics = new Graphics();
  final Input       input    = new Input();

  /**
   * libGDX's AndroidApplication renders on its GL surface's own thread. This stub runs each frame
   * as a main-looper task instead, so a test advances frames only by idling the looper.
   */
  final Runnable    frame = new Runnable()
  {
    @Override
    public void run()
    {
      if (!running)
        return;
      long now = SystemClock.uptimeMillis();
      graphics.delta = (now - lastFrame) / 1000f;
      lastFrame = now;
      listener.b();
      input.justTouched = false;
      view.postDelayed(this, FRAME_MILLIS);
    }
  };

  /** Initializes the engine for this activity and starts the listener. */
  public void a(b_2 listener)
  {
    this.listener = listener;
    e.b = graphics;
    e.c = new Audio();
    e.d = input;
    e.e = new Files();
    view = new View(this)
    {
      @Override
      public boolean onTouchEvent(MotionEvent event)
      {
        return input.touch(event);
      }
    };
    setContentView(view);
    listener.a();
    running = true;
    lastFrame = SystemClock.uptimeMillis();
    view.postDelayed(frame, FRAME_MILLIS);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if (resumed && listener != null)
      listener.c();
    resumed = true;
  }

  @Override
  protected void onDestroy()
  {
    running = false;
    if (listener != null)
      listener.d();
    super.onDestroy();
  }

  public class Graphics
  {
    float            delta;
    final com.badlogic.gdx.graphics.c gl = new com.badlogic.gdx.graphics.c();

    public com.badlogic.gdx.graphics.c b()
    {
      return gl;
    }

    /** Screen width in pixels. */
    public int d()
    {
      return getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public int e()
    {
      return getResources().getDisplayMetrics().heightPixels;
    }

    /** Seconds since the previous frame. */
    public float f()
    {
      return delta;
    }
  }

  public class Audio
  {
    public com.badlogic.gdx.b.b a(FileHandle file)
    {
      return new com.badlogic.gdx.b.b(file.copyTo(getCacheDir()));
    }
  }

  public static class Input
  {
    h       processor;
    float   x, y;
    boolean down, justTouched;

    public void a(h processor)
    {
      this.processor = processor;
    }

    /** Last touch x in pixels. */
    public float a()
    {
      return x;
    }

    /** Last touch y in pixels, y down. */
    public float b()
    {
      return y;
    }

    /** A finger is down. */
    public boolean c()
    {
      return down;
    }

    /** A touch went down since the previous frame. */
    public boolean d()
    {
      return justTouched;
    }

    boolean touch(MotionEvent event)
    {
      x = event.getX();
      y = event.getY();
      switch (event.getActionMasked())
      {
        case MotionEvent.ACTION_DOWN:
          down = justTouched = true;
          if (processor != null)
            processor.e();
          break;
        case MotionEvent.ACTION_MOVE:
          if (processor != null)
            processor.f();
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          down = false;
          if (processor != null)
            processor.g();
          break;
      }
      return true;
    }
  }

  public class Files
  {
    /** A handle on the asset at this path. */
    public FileHandle b(String path)
    {
      return new FileHandle(getAssets(), path);
    }
  }

  public static class FileHandle
  {
    final AssetManager assets;
    public final String path;

    FileHandle(AssetManager assets, String path)
    {
      this.assets = assets;
      this.path = path;
    }

    /** Opens the asset; fails naming the path when it is missing, as the engine does. */
    public InputStream read()
    {
      try
      {
        return assets.open(path);
      } catch (IOException ex)
      {
        throw new RuntimeException("Couldn't load file: " + path, ex);
      }
    }

    /** Reads the whole asset and closes it. */
    public void load()
    {
      try (InputStream in = read())
      {
        in.readAllBytes();
      } catch (IOException ex)
      {
        throw new RuntimeException("Couldn't load file: " + path, ex);
      }
    }

    /** Copies the asset into a folder, for players that read files by path. */
    File copyTo(File dir)
    {
      File file = new File(dir, path.replace('/', '_'));
      try (InputStream in = read(); OutputStream out = new FileOutputStream(file))
      {
        in.transferTo(out);
      } catch (IOException ex)
      {
        throw new RuntimeException("Couldn't load file: " + path, ex);
      }
      return file;
    }
  }
}
