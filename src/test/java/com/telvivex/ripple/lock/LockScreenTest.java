/*
 * Tests the MainActivity lock screen under Robolectric. open() sets prefsActivity's static
 * settings, builds the activity, keeps its RippleRenderer, and idles the main looper so frames
 * run: the stub engine posts a frame every 16 ms. touch() sends events to the engine's view. The
 * tests check the keyguard and the live flag, the clock text, where a ripple lands, the bubble
 * sound, the long-press unlock and the background asset.
 */
package com.telvivex.ripple.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest
{
  /**
   * controller, activity and renderer are set only by open(), so each test must call open() before
   * using them.
   */
  ActivityController<MainActivity> controller;
  MainActivity                     activity;
  RippleRenderer                   renderer;

  /**
   * The statics are written before setup() so that the activity sees them while it is being built.
   */
  void open(boolean clickSound, int background)
  {
    prefsActivity.clickSoundEnabled = clickSound;
    prefsActivity.backgroundIndex = background;
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    // listener is the field the stub AndroidApplication fills in when the activity starts its
    // engine.
    renderer = (RippleRenderer) activity.listener;
    // 100 ms of looper time at 16 ms per frame runs about six frames.
    frames(100);
  }

  static void frames(int millis)
  {
    // Moves the paused main looper's clock on and runs every task that falls due, including each
    // frame the stub engine posts again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /**
   * Child 0 of the content view is the view the stub engine set as content, and its onTouchEvent
   * feeds the engine's input. The event has downTime 0 and metaState 0.
   */
  void touch(int action, float x, float y)
  {
    ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
        .dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
  }

  /**
   * Uses a 12-hour clock in which hour 0 shows as 12, so 00:05 gives "12:05" and 13:05 gives
   * "01:05".
   */
  static String clock()
  {
    Calendar now = Calendar.getInstance();
    int hour = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
    return String.format("%02d:%02d", hour, now.get(Calendar.MINUTE));
  }

  @Test
  public void opensOverTheKeyguardWithTheTimeAndMarksItselfLive()
  {
    // The time is read both before and after opening, because the minute may change while the
    // activity starts.
    String before = clock();
    open(false, 0);
    String after = clock();
    assertTrue(renderer.timeText, renderer.timeText.equals(before) || renderer.timeText.equals(after));
    // The keyguard lock that MainActivity keeps must have been disabled.
    assertFalse(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(MainActivity.keyguardLock)).isEnabled());
    assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    assertTrue(activity.getSharedPreferences("LauncherList", Context.MODE_PRIVATE).getBoolean("activitylive", false));

    controller.pause().stop().destroy();
    // The default is true here, so the test also fails if the key is missing rather than set to
    // false.
    assertFalse(activity.getSharedPreferences("LauncherList", Context.MODE_PRIVATE).getBoolean("activitylive", true));
  }

  @Test
  public void theClockMovesOnWhileTheLockScreenShows()
  {
    open(false, 0);
    renderer.timeText = "stale";
    // One minute of system clock and a single frame must be enough for the renderer to replace
    // timeText.
    ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
    frames(16);
    assertNotEquals("stale", renderer.timeText);
  }

  /**
   * Returns the largest absolute value in either buffer over a 7 x 7 window around (x, y), clamped
   * to indices 0 to 50. For x = 12 that is columns 9 to 15. The buffers must therefore span at
   * least 51 x 51.
   */
  static float wave(float[][] a, float[][] b, int x, int y)
  {
    float most = 0;
    for (int i = Math.max(0, x - 3); i <= Math.min(50, x + 3); i++)
      for (int j = Math.max(0, y - 3); j <= Math.min(50, y + 3); j++)
        most = Math.max(most, Math.max(Math.abs(a[i][j]), Math.abs(b[i][j])));
    return most;
  }

  @Test
  public void aTouchRipplesTheWaterWhereItLands()
  {
    open(false, 0);
    // A quarter of the way in from the left and from the top lands on the cell x 12, y 37.
    touch(MotionEvent.ACTION_DOWN, RippleRenderer.screenWidth / 4f, RippleRenderer.screenHeight / 4f);
    frames(100);
    assertTrue(wave(renderer.bufferCurrent, renderer.bufferPrevious, 12, 37) > 0);
    // The mirrored cell (37, 12) has to stay exactly zero, which shows that screen y, which grows
    // downward, is flipped into grid y.
    assertEquals(0, wave(renderer.bufferCurrent, renderer.bufferPrevious, 37, 12), 0);
  }

  @Test
  public void aDragPlaysTheBubbleSoundWhenClickSoundIsOn()
  {
    open(true, 0);
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    // A press alone plays nothing; only the drag that follows plays the path the sound was loaded
    // from.
    assertFalse(shadowOf(renderer.bubbleSound.pool).wasPathPlayed(renderer.bubbleSound.path));
    touch(MotionEvent.ACTION_MOVE, 120, 100);
    assertTrue(shadowOf(renderer.bubbleSound.pool).wasPathPlayed(renderer.bubbleSound.path));
  }

  @Test
  public void onlyAPressHeldOver400msUnlocks() throws Exception
  {
    open(false, 0);
    // A back press comes first, and the assertion that follows also covers it: neither back nor a
    // short tap may finish the activity.
    activity.onBackPressed();
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    touch(MotionEvent.ACTION_UP, 100, 100);
    assertFalse(activity.isFinishing());

    touch(MotionEvent.ACTION_DOWN, 100, 100);
    // Waits 450 ms of real time, beyond the 400 ms the test name sets as the limit for a press.
    Thread.sleep(450);
    touch(MotionEvent.ACTION_UP, 100, 100);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void theBackgroundFollowsTheSetting()
  {
    for (int index = 0; index < 3; index++)
    {
      open(false, index);
      // Index 0 gives image01.jpg and index 2 gives image03.jpg: each index maps to the asset
      // numbered one higher.
      assertEquals("assets/image0" + (index + 1) + ".jpg", renderer.background.file.path);
    }
  }
}
