/*
 * Draws a background image seen through a rippling water surface, with a clock overlay, and drives
 * a height-field wave simulation from touches. a() loads the background chosen by
 * prefsActivity.backgroundIndex, fonts picked by screen height, the optional sound and a 51 by 51
 * grid mesh. b() runs per frame: it stamps a touch into the heights, advances the simulation in
 * fixed steps, blends the last two states, rebuilds the mesh and draws the text. Only texture
 * coordinates are displaced, so the ripples show as distortion of the flat image.
 */
package com.telvivex.ripple.lock;

import android.opengl.GLES10;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Log;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.e;
import com.badlogic.gdx.graphics.c;
import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.h;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.math.f;
import com.badlogic.gdx.math.g;

import java.util.Calendar;
import java.util.Formatter;

public final class RippleRenderer implements b_2, h
{
  //
  long                                   touchTime;
  // Uptime at which the shown minute ends and the time text is updated again
  long                                   nextTimeUpdate;
  //
  public static int                      screenWidth;
  //
  public static int                      screenHeight;
  // Damping parameter used in wave simulation code
  public int                             damping     = 2;

  // Depth of a touch and bound of the wave height
  public static float                    maxHeight   = -40f;
  // The size of the brush that appears when you touch the water surface
  // measured in dots
  public static int                      brushRadius = 1;

  public static boolean                  initialized = false;
  // Position where the user has recently touched the screen
  float                                  touchX;
  //
  float                                  touchY;

  // Rendering
  l                                   //
      background;                                                  // Background
                                                                   // image
  com.badlogic.gdx.b.b                   //
      bubbleSound;                                                 // Plays
                                                                   // bubble
                                                                   // poppping
                                                                   // on drag
                                                                   // event

  com.badlogic.gdx.graphics.g2d.b //
      batch;                                                       // Draw
                                                                   // text on
                                                                   // this batch
  com.badlogic.gdx.graphics.g2d.a //
      titleFont;                                                   // Big font
  com.badlogic.gdx.graphics.g2d.a //
      smallFont;                                                   // Small font
  //
  public static i                    //
      camera;                                                      // Mainly used
                                                                   // to query the
                                                                   // conversion
                                                                   // of touch
                                                                   // coordinates
                                                                   // to world
                                                                   // coordinates
  com.badlogic.gdx.graphics.h             //
      mesh;                                                        // Shape of the
                                                                   // rippled
                                                                   // water

  public f                //
      touchInput = new f();                                        // Manages
                                                                   // touch input

  // Wave simulation
  // The three height buffers.
  float[][]                              // 
      bufferCurrent, bufferPrevious, bufferBlend;
  d                      //
      plane     = new d(new g(), new g(1, 0, 0), new g(0, 1, 0));
  g                    //
      hitPoint  = new g();
  /** Accumulate elapsed time since the last simulation */
  float                                  timeAccumulator;
  /** Time between simulation steps */
  static final float                     STEP_TIME   = 0.045f;
  // Shape of the water surface (vertex positions and texture coordinates
  // stored in one array
  float[]                                vertices;
  // String to show on the screen
  String                                 timeText    = "12", monthText = "12", yearText = "2012", ampmText = "pm", dayText = "mon",
      weekdayText = "sun";
  // Activity from which this is called
  MainActivity         activity;

  // Constructor method
  public RippleRenderer(MainActivity act)
  {
    activity = act;
  }

  @Override
  public final void a()
  {
	  Log.i("LOG", "oncreate");
	  // screenWidth and screenHeight are read once here and reused by b() for text placement and
	  // the font thresholds below.
	  screenWidth = e.b.d();
	  screenHeight = e.b.e();
	  // Only indexes 0, 1 and 2 assign a background; any other value leaves the field unset.
	  int bgIndex = prefsActivity.backgroundIndex;
	 
	  	switch(bgIndex){
	  		case 0: background  = new l(e.e.b("assets/image01.jpg"));
	  		break;
	  		case 1: background  = new l(e.e.b("assets/image02.jpg"));
	  		break;
	  		case 2: background  = new l(e.e.b("assets/image03.jpg"));
	  		break;
	  	}
	  //
	  if (screenHeight>1000)
	  {
	  titleFont   = new com.badlogic.gdx.graphics.g2d.a(e.e.b("fonts/text3.fnt"),
	      e.e.b("fonts/text3.png"));
	  smallFont   = new com.badlogic.gdx.graphics.g2d.a(e.e.b("fonts/text1.fnt"),
	      e.e.b("fonts/text1.png"));
	  }
	  else if(screenHeight >700){
		  titleFont   = new com.badlogic.gdx.graphics.g2d.a(e.e.b("fonts/time1.fnt"),
			      e.e.b("fonts/time1.png"));
		  smallFont   = new com.badlogic.gdx.graphics.g2d.a(e.e.b("fonts/text4.fnt"),
			      e.e.b("fonts/text4.png"));
	  }
	  else
	  {
		  titleFont   = new com.badlogic.gdx.graphics.g2d.a(e.e.b("fonts/text1.fnt"),
			      e.e.b("fonts/text1.png"));
		  smallFont   = new com.badlogic.gdx.graphics.g2d.a(e.e.b("fonts/text6.fnt"),
			      e.e.b("fonts/text6.png"));
	  }
	  // The sound is loaded only if click sound is on at this moment; f() checks the same static
	  // flag before playing.
	  if(prefsActivity.clickSoundEnabled)
	  bubbleSound = e.c.a(e.e.b("assets/bubble.mp3"));
	  
	  touchInput.a();
	  camera = new i(e.b.d(), e.b.e());
	  e.d.a(this);
	  //
	  batch = new com.badlogic.gdx.graphics.g2d.b();
	  camera.a.a(25, 25, 25);
	  camera.h = 0.1f;
	  camera.i = 1000f;

	  // Allocate buffers
	  bufferCurrent = new float[51][51];
	  bufferPrevious = new float[51][51];
	  bufferBlend = new float[51][51];
	  vertices = new float[51 * 51 * 5];

	  // Create mesh
	  if (mesh == null)
	  {
	    mesh = new com.badlogic.gdx.graphics.h(new n(0, 3, "a_Position"), new n(3, 2,
	        "a_texCoords"));
	    // 50 by 50 cells, two triangles each, three indices per triangle: 15000 shorts. Vertex
	    // (row i, column k) has index i*51+k, so the largest, 2600, fits in a short.
	    short[] indices = new short[50 * 50 * 2 * 3];
	    int j = 0;

	    for (int i = 0; i < 50; i++)
	    {
	      for (int k = 0; k < 50; k++)
	      {

	        // For cell i=0, k=0 this emits triangles (0, 1, 51) and (1, 52, 51), splitting the
	        // square along the diagonal from 1 to 51.
	        indices[j++] = (short) (i * 51 + k);
	        indices[j++] = (short) (i * 51 + k + 1);
	        indices[j++] = (short) ((i + 1) * 51 + k);

	        indices[j++] = (short) (i * 51 + k + 1);
	        indices[j++] = (short) ((i + 1) * 51 + k + 1);
	        indices[j++] = (short) ((i + 1) * 51 + k);
	      }
	    }

	    mesh.a(indices);
	    updateMesh(bufferPrevious);

	    updateTime();
	    
	   
	  }
  }

  @Override
  public final void b()
  {
    if (e.d.d())
    {
      // touchInput.e and f carry the pending touch to the brush step below; a nonzero e marks a
      // touch to apply.
      touchX = touchInput.e = e.d.a();
      touchY = touchInput.f = e.d.b();
      // Reset the damping parameter
      damping = 2;
    }

    // User touched screen, but the finger is still on the screen
    if (e.d.c())
    {
      touchInput.e = e.d.a();
      touchInput.f = e.d.b();
    }

    // Wave simulation
    // If the user currently touches the surface, simulate a smooth circle
    // By setting the water height of the current frame
    if (touchInput.e != 0)
    {
      // Determine where the ray through the user's fingerposition
      // intersects the water plane, use the intersection as the center of our
      // circle
      com.badlogic.gdx.math.b.a(camera.a(touchInput.e, touchInput.f), plane, hitPoint);
      // Draw a little circle with a cosine cap
      // The cap is a smooth increase from 0 to 1 (from its minimum to maximum
      // height)
      // The incoming coordinates have to bounded to the wave size
      for (int i = Math.max(0, (int) hitPoint.b - brushRadius); i < Math.min(50, (int) hitPoint.b
          + brushRadius); i++)
      {
        for (int j = Math.max(0, (int) hitPoint.a - brushRadius); j < Math.min(50, (int) hitPoint.a
            + brushRadius); j++)
        {
          // Each added term is maxHeight times a cosine clamped at zero, so it lies between -40
          // and 0. With brushRadius 1 the loops cover at most a 2 by 2 block: hitPoint.b = 20.7
          // and hitPoint.a = 10.3 give i = 19..20 and j = 9..10.
          bufferPrevious[j][i] += maxHeight
              * Math.max(0.0f, (float) Math.cos(0.5f * Math.PI * Math.sqrt(hitPoint.a(j, i)) / brushRadius));
          // Clamp to the allowed height range
          if (bufferPrevious[j][i] < maxHeight)
          {
            // Repeated touches add up, so without this clamp a held finger would deepen a cell
            // without bound; the range is [-40, 40].
            bufferPrevious[j][i] = maxHeight;
          } else if (bufferPrevious[j][i] > -maxHeight)
          {
            bufferPrevious[j][i] = -maxHeight;
          }
        }
      }
      // Clearing e consumes the touch; while the finger stays down the branch above sets it again
      // next frame, so the brush keeps stamping.
      touchInput.e = 0;
    }

    c gl = e.b.b();
    // Set up the viewport and clear the screen
    gl.glViewport(0, 0, e.b.d(), e.b.e());
    gl.glClear(GLES10.GL_COLOR_BUFFER_BIT);

    // Update the camera and load its matrix into the projection stack,
    // then reset the model-view matrix
    camera.a();
    gl.d(GLES10.GL_PROJECTION);
    gl.a(camera.f.b);
    gl.d(GLES10.GL_MODELVIEW);
    gl.a();

    // The timeAccumulator stores the time since the last simulation
    // While the accumulator is greater than the time between steps, we do a
    // simulation step
    timeAccumulator += e.b.f();

    // Fixed-step simulation: with STEP_TIME 0.045 and 0.1 accumulated, two steps run and about
    // 0.01 is carried over for the blend below. A long frame runs several steps in one call.
    while (timeAccumulator > STEP_TIME)
    {
      for (int i = 0; i < 51; i++)
      {
        for (int j = 0; j < 51; j++)
        {
          // Actual wave simulation
          if (i > 0 && i < 50 && j > 0 && j < 50)
          {
            // An interior cell becomes the sum of its four neighbours in bufferCurrent divided by
            // damping, minus its own older value, written in place. Every cell is then scaled by
            // 0.9, so border cells only decay.
            bufferPrevious[i][j] = (bufferCurrent[i - 1][j] + bufferCurrent[i + 1][j] + bufferCurrent[i][j + 1] + bufferCurrent[i][j - 1])
                / damping - bufferPrevious[i][j];
          }
          // Make waves smaller each occurrence
          bufferPrevious[i][j] *= 0.9f;
        }
      }

      // Swap the buffers so our actual work is done
      float[][] swap = bufferPrevious;
      // Only references are swapped: bufferCurrent now holds the newest heights and bufferPrevious
      // the step before, which the next step overwrites.
      bufferPrevious = bufferCurrent;
      bufferCurrent = swap;
      timeAccumulator -= STEP_TIME;
    }

    // Update the mesh with the current buffer data
    float mu = timeAccumulator / STEP_TIME;
    // mu is the leftover fraction of a step, between 0 and 1 because the loop stops once the
    // remainder is at most STEP_TIME. With 0.01 left, mu is about 0.22: 22% newest state, 78%
    // previous. Row and column 50 are not blended and keep their initial zero.
    for (int i = 0; i < 50; i++)
    {
      for (int j = 0; j < 50; j++)
      {
        bufferBlend[i][j] = mu * bufferCurrent[i][j] + (1 - mu) * bufferPrevious[i][j];
      }
    }
    updateMesh(bufferBlend);

    // Enable texturing
    gl.glEnable(GLES10.GL_TEXTURE_2D);
    // Bind the background image
    background.a();
    // Render the water surface
    mesh.a();
    // Render text
    if (SystemClock.uptimeMillis() >= nextTimeUpdate)
      updateTime();
    batch.d();
    batch.a();
    // Positions are integer percentages of the screen size and truncate: on a 1080 by 1920 screen
    // the time goes at x 507, y 1900. The two lower branches use identical positions.
    if (screenHeight>1000)
    {
    	titleFont.a(batch, timeText, (screenWidth * 47) / 100, (screenHeight * 99) / 100);
  	  smallFont.a(batch, " " + ampmText, (screenWidth * 75) / 100, (screenHeight * 93) / 100);
  	  smallFont.a(batch, weekdayText + "," + dayText + monthText + yearText, (screenWidth * 38) / 100, (screenHeight * 88) / 100);
    }
    else if(screenHeight >700){
    	titleFont.a(batch, timeText, (screenWidth * 45) / 100, (screenHeight * 99) / 100);
    	  smallFont.a(batch, "  " + ampmText, (screenWidth * 78) / 100, (screenHeight * 90) / 100);
    	  smallFont.a(batch, weekdayText + "," + dayText + monthText + yearText, (screenWidth * 35) / 100, (screenHeight * 85) / 100);
    }
    else{
    	titleFont.a(batch, timeText, (screenWidth * 45) / 100, (screenHeight * 99) / 100);
    	  smallFont.a(batch, "  " + ampmText, (screenWidth * 78) / 100, (screenHeight * 90) / 100);
    	  smallFont.a(batch, weekdayText + "," + dayText + monthText + yearText, (screenWidth * 35) / 100, (screenHeight * 85) / 100);
    	}
    
  
    batch.c();

    
  }

  /**
   * Format & update text to be shown on the screen.
   */
  private void updateTime()
  {
    Calendar now = Calendar.getInstance();
    // Schedules the next refresh at the start of the next minute on the uptime clock: at
    // 10:15:42.300 it adds 60000 - 42000 - 300 = 17700 ms.
    nextTimeUpdate = SystemClock.uptimeMillis() + DateUtils.MINUTE_IN_MILLIS - now.get(Calendar.SECOND) * DateUtils.SECOND_IN_MILLIS - now.get(Calendar.MILLISECOND);
    // %tI gives the zero-padded 12-hour hour and %tM the minute, e.g. 03:07. The AM/PM, month and
    // day strings get a leading space so b() can concatenate them directly, all in the default
    // locale.
    timeText = new Formatter().format("%tI", now) + ":" + new Formatter().format("%tM", now);
    ampmText = " " + new Formatter().format("%Tp", now);
    monthText = " " + new Formatter().format("%tb", now).toString();
    dayText = " " + new Formatter().format("%te", now);
    weekdayText = new Formatter().format("%tA", now).toString();
    yearText = new Formatter().format("%tY", now).toString();
    System.out.println("=================" + timeText);
  }

  /**
   * Update vertex positions & texture coordinates in a mesh.
   */
  private void updateMesh(float[][] buffer)
  {  
		// Writes one vertex per grid point with i as the outer loop, so its slot is i*51+j, as the
		// indices built in a() expect. Interior points shift their texture coordinates by the
		// height difference of their neighbours, and 0.02 maps 0..50 onto 0..1. For example, at j
		// = 10 with neighbour heights -4 and 2, vertDX is -6 and u is (-6 + 10) * 0.02 = 0.08.
		int k = 0;
	    for (int i = 0; i <= 50; i++)
	    {
	      for (int j = 0; j <= 50; j++)
	      {  
	        float vertDX = 0;
	        float vertDY = 0;
	        if (j > 0 && j < 50 && i > 0 && i < 50)
	        {
	          vertDX += buffer[j - 1][i] - buffer[j + 1][i];
	          vertDY += buffer[j][i - 1] - buffer[j][i + 1];
	        }
	        // Position
	        vertices[k++] = j;
	        vertices[k++] = i;
	        vertices[k++] = 0.0f;
	        // Texture coordinates
	        vertices[k++] = (vertDX + j) * 0.02f;
	        vertices[k++] = (vertDY + i) * 0.02f;
	      }
	    }
	    mesh.a(vertices);
  }

  @Override
  public final void d()
  {
    System.out.println("dispose called");
  }

  /**
   * Refreshes the clock strings and nextTimeUpdate straight away instead of waiting for the check
   * in b().
   */
  @Override
  public final void c()
  {
	  Log.i("LOG", "onresume");
	  updateTime();
  }

  @Override
  public final boolean e()
  {
	  // Records the moment of this event; g() measures the gap from it.
	  touchTime = System.currentTimeMillis();
    return false;
  }

  @Override
  public final boolean g()
  {
	  // More than 400 ms between e() and this call finishes the activity; a shorter gap leaves it
	  // open.
	  if(System.currentTimeMillis() - touchTime > 400)
	  {
	  activity.finish();
	  }
	  return false;
  }

  @Override
  public final boolean f()
  {
    damping = 2;
    if(prefsActivity.clickSoundEnabled)
    bubbleSound.a();
    
    return false;
  }
}
