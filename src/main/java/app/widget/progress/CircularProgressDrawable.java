/*
 * Draws an indeterminate circular spinner. A Ring keeps paints, colors and the arc's trims and
 * rotation as fractions of a turn, and draw turns the canvas by a separate angle in degrees before
 * the Ring paints the arc and optional arrow. One endlessly repeating Animation, run on the host
 * View, recomputes the ring every frame from a snapshot taken by storeOriginals at start and on
 * each repeat. start plays one 666 ms pass that collapses an already visible arc, or goes straight
 * to 1332 ms cycles; stop clears the animation and zeroes the ring.
 */
package app.widget.progress;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.List;

public class CircularProgressDrawable extends Drawable implements Animatable {
  /**
   * Sizes are in dp; setSizeAndStroke multiplies them by the display density.
   */
  private static final int CIRCLE_DIAMETER_LARGE = 56;

  private static final int CIRCLE_DIAMETER = 40;

  /**
   * Intrinsic size in pixels, e.g. the 40 dp default at density 2 gives 80.
   */
  public float width;
  public float height;

  public final List<Animation> animators = new ArrayList<>();
  public final Ring ring;
  /**
   * Canvas angle in degrees used by draw, separate from Ring.rotation, which is in turns.
   */
  public float rotation;
  public View view;
  public Animation animator;
  /**
   * Number of finished regular cycles, 0 to 4, which steps the canvas angle by 216 degrees each.
   */
  public float rotationCount;
  /**
   * Set while start's 666 ms collapse pass runs; the first repeat clears it.
   */
  public boolean restarting;

  public static final int LARGE = 0;
  public static final int DEFAULT = 1;

  public CircularProgressDrawable(View view) {
    this.view = view;
    ring = new Ring();

    // Order matters: the ring must exist before colors are set, and colors before setSizeType,
    // since both reach setColorIndex, which reads colors[0].
    setColorSchemeColors(COLORS);
    setSizeType(DEFAULT);
    setupAnimators();
  }

  public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
  public static final Interpolator MATERIAL_INTERPOLATOR = new FastOutSlowInInterpolator();

  public static final int[] COLORS =
      new int[] {
        Color.BLACK
      };

  /**
   * Update the ring color if this is within the last 25% of the animation. The new ring color will
   * be a translation from the starting ring color to the next color.
   */
  public void updateColorForProgress(float interpolatedTime, Ring ring) {
    // Blends only in the last quarter: at 0.875 colorProgress is 0.5, halfway to the next color.
    if (interpolatedTime > 0.75f) {
      float colorProgress = (interpolatedTime - 0.75f) / 0.25f;
      ring.currentColor =
          interpolateColor(
              colorProgress, ring.getStartingColor(), ring.getNextColor());
    }
  }

  /**
   * Moves the ring on to its next full rotation while the animation is restarting.
   */
  public void applyRingAnimation(float interpolatedTime, Ring ring) {
    updateColorForProgress(interpolatedTime, ring);

    // Collapse pass: startTrim moves from the saved start toward the saved end, held in
    // startingRotation, less the stroke offset, while the end stays put. The rotation saved in
    // startingEndTrim moves to floor(saved/0.8)+1, e.g. 0.5 gives floor(0.625)+1 = 1.
    float targetRotation = (float) (Math.floor(ring.startingEndTrim / 0.8f) + 1);
    float startOffset = getStartingRotation(ring);
    float startTrim = ring.startTrimStart;
    float endTrim = ring.startingRotation;

    setStartEndTrim(startTrim + (endTrim - startOffset - startTrim) * interpolatedTime, endTrim);

    float rotation = ring.startingEndTrim;
    setRotationOffset(rotation + (targetRotation - rotation) * interpolatedTime);
  }

  public float getStartingRotation(Ring ring) {
    // Stroke width as a fraction of the circumference, passed through toRadians: stroke 2.5 and
    // radius 8.75 give 2.5/54.98 ≈ 0.0455, then ≈ 0.00079.
    return (float)
        Math.toRadians(
            ring.strokeWidth / (Math.PI * 2 * ring.ringCenterRadius));
  }

  /**
   * Interpolates each channel from the start color to the end color.
   *
   * @param ratio The ratio from start to end colors.
   * @param startValue The color value at the beginning of interpolation.
   * @param endValue The color value at the end of interpolation.
   * @return An interpolated color.
   */
  public final int interpolateColor(float ratio, int startValue, int endValue) {
    // Each ARGB byte moves linearly and is truncated: ratio 0.5 from 0xFF000000 to 0xFFFFFFFF
    // gives 0xFF7F7F7F.
    int a = (startValue >> 24) & 0xff;
    int r = (startValue >> 16) & 0xff;
    int g = (startValue >> 8) & 0xff;
    int b = startValue & 0xff;

    return (((a + (int) (ratio * (((endValue >> 24) & 0xff) - a))) << 24)
        | ((r + (int) (ratio * (((endValue >> 16) & 0xff) - r))) << 16)
        | ((g + (int) (ratio * (((endValue >> 8) & 0xff) - g))) << 8)
        | (b + (int) (ratio * ((endValue & 0xff) - b))));
  }

  public void setArrowScale(float scale) {
    // arrowScale starts at 0, so the arrow has no area until a scale is set here.
    if (scale != ring.arrowScale) {
      ring.arrowScale = scale;
      invalidateSelf();
    }
  }

  @Override
  public void draw(@NonNull Canvas c) {
    Rect bounds = getBounds();
    int count = c.save();
    // restoreToCount undoes this turn and also the extra one Ring.drawTriangle applies.
    c.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
    ring.draw3(c, bounds);
    c.restoreToCount(count);
  }

  @Override
  public void setAlpha(int alpha) {
    // do nothing
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    ring.paint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  public void setColorSchemeColors(int... colors) {
    // Needs at least one color, since setColorIndex(0) reads colors[0] immediately.
    ring.colors = colors;
    // Use first color as a default color
    ring.setColorIndex(0);
  }

  public void setRotationOffset(float rotation) {
    // Turns, not degrees: draw3 multiplies by 360, so 0.25 adds 90 degrees to both arc ends.
    ring.rotation = rotation;
    invalidateSelf();
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
    invalidateSelf();
  }

  public void setSizeType(int size) {
    if (size == LARGE) {
      setSizeAndStroke(
          CIRCLE_DIAMETER_LARGE,
          CIRCLE_DIAMETER_LARGE,
          12.5f,
          3.0f,
          12.0f,
          6.0f);
    } else {
      setSizeAndStroke(
          CIRCLE_DIAMETER,
          CIRCLE_DIAMETER,
          8.75f,
          2.5f,
          10.0f,
          5.0f);
    }
  }

  @Override
  public int getIntrinsicHeight() {
    return (int) height;
  }

  @Override
  public int getIntrinsicWidth() {
    return (int) width;
  }

  public final void setSizeAndStroke(
      int width,
      int height,
      float centerRadius,
      float strokeWidth,
      float arrowWidth,
      float arrowHeight) {
    // Uses the system density: at density 2 the default size gives 80 px, stroke 5, radius 17.5
    // and a 20 by 10 arrow.
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    this.width = width * metrics.density;
    this.height = height * metrics.density;

    ring.setColorIndex(0);
    ring.paint.setStrokeWidth(strokeWidth * metrics.density);
    ring.strokeWidth = (strokeWidth * metrics.density);
    ring.ringCenterRadius = ((centerRadius) * metrics.density);
    ring.arrowWidth = (int) (arrowWidth * metrics.density);
    ring.arrowHeight = (int) (arrowHeight * metrics.density);

    // Insets come from the intrinsic size, not from the bounds the drawable later receives.
    ring.setInsets((int) this.width, (int) this.height);
    invalidateSelf();
  }

  public void setStartEndTrim(float startAngle, float endAngle) {
    ring.startTrim = startAngle;
    ring.endTrim = endAngle;
    invalidateSelf();
  }

  @Override
  public boolean isRunning() {
    List<Animation> animators = this.animators;
    int N = animators.size();
    for (int i = 0; i < N; i++) {
      Animation animator = animators.get(i);
      if (animator.hasStarted() && !animator.hasEnded()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Starting values for the ring as it begins animating. As the animation plays, these variables
   * are modified to reflect state. Defaults should be set before any animation runs.
   */
  public class Ring {
    public final RectF arcRect = new RectF();
    public final Paint paint = new Paint();
    public final Paint arrowPaint = new Paint();
    public int[] colors;
    public int colorIndex;

    /**
     * Fractions of a full turn; draw3 turns them into degrees as (value + rotation) * 360.
     */
    public float startTrim = 0.0f;
    public float endTrim = 0.0f;
    public float rotation = 0.0f;

    public float strokeWidth = 5.0f;
    public float strokeInset = 2.5f;

    public int currentColor;

    public Path arrowPath;
    public float arrowScale;
    public double ringCenterRadius;
    public int arrowWidth;
    public int arrowHeight;
    public boolean showArrow;

    public Ring() {
      paint.setStrokeCap(Paint.Cap.SQUARE);
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.STROKE);

      arrowPaint.setStyle(Paint.Style.FILL);
      arrowPaint.setAntiAlias(true);
    }

    public void draw3(Canvas c, Rect bounds) {
      RectF arcBounds = arcRect;
      arcBounds.set(bounds);
      arcBounds.inset(strokeInset, strokeInset);

      // Example: startTrim 0, endTrim 0.8 and rotation 0.25 give start 90, end 378 and sweep 288
      // degrees.
      float startAngle = (startTrim + rotation) * 360;
      float endAngle = (endTrim + rotation) * 360;
      float sweepAngle = endAngle - startAngle;

      // A zero sweep skips the arc, but a shown arrow is still drawn.
      if (sweepAngle != 0) {
        paint.setColor(currentColor);
        c.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
      }
      drawTriangle(c, startAngle, sweepAngle, bounds);
    }

    public final void drawTriangle(Canvas c, float startAngle, float sweepAngle, Rect bounds) {
      if (showArrow) {
        if (arrowPath == null) {
          arrowPath = new Path();
          arrowPath.setFillType(Path.FillType.EVEN_ODD);
        } else {
          arrowPath.reset();
        }

        // Integer division of the inset is intended before scaling.
        float inset = (int) strokeInset / 2 * arrowScale;

        // cos(0) and sin(0) put the arrow at the ring's rightmost point, and the inset shifts it
        // left; e.g. strokeInset 22.5 gives 22 / 2 = 11 times arrowScale.
        float x = (float) (ringCenterRadius * Math.cos(0) + bounds.exactCenterX());
        float y = (float) (ringCenterRadius * Math.sin(0) + bounds.exactCenterY());

        arrowPath.moveTo(0, 0);
        arrowPath.lineTo(arrowWidth * arrowScale, 0);
        arrowPath.lineTo((arrowWidth * arrowScale / 2), (arrowHeight * arrowScale));
        arrowPath.offset(x - inset, y);
        arrowPath.close();

        arrowPaint.setColor(currentColor);
        // Aims the arrow 5 degrees short of the arc's end; draw restores the canvas afterwards.
        c.rotate(startAngle + sweepAngle - 5, bounds.exactCenterX(), bounds.exactCenterY());
        c.drawPath(arrowPath, arrowPaint);
      }
    }

    public void setColorIndex(int index) {
      colorIndex = index;
      currentColor = colors[colorIndex];
    }

    public final int getNextColorIndex() {
      // Wraps around: with three colors index 2 goes to 0; with one color it stays 0.
      return (colorIndex + 1) % (colors.length);
    }

    public void goToNextColor() {
      setColorIndex(getNextColorIndex());
    }

    public void setInsets(int width, int height) {
      float minEdge = (float) Math.min(width, height);
      float insets;
      // Without a radius this uses half the stroke rounded up. Otherwise, in 80 px bounds with
      // radius 17.5 it gives 22.5, leaving a 35 px box whose arc has radius 17.5.
      if (ringCenterRadius <= 0 || minEdge < 0) {
        insets = (float) Math.ceil(strokeWidth / 2.0f);
      } else {
        insets = (float) (minEdge / 2.0f - ringCenterRadius);
      }
      strokeInset = insets;
    }

    public int getStartingColor() {
      return colors[colorIndex];
    }

    public void storeOriginals() {
      // Per-cycle base values: startingRotation receives endTrim and startingEndTrim receives
      // rotation, and the animation reads them that way.
      startTrimStart = startTrim;
      startingRotation = endTrim;
      startingEndTrim = rotation;
    }

    public int getNextColor() {
      return colors[getNextColorIndex()];
    }

    public void resetOriginals() {
      startTrimStart = 0;
      startingRotation = 0;
      startingEndTrim = 0;
      startTrim = 0;
      endTrim = 0;
      rotation = 0;
    }

    public float startTrimStart;
    public float startingRotation;
    public float startingEndTrim;
  }

  public final void setupAnimators() {
    final Ring ring = this.ring;
    Animation animation = new Animation() {
      @Override
      public void applyTransformation(float interpolatedTime, Transformation t) {
        if (restarting) {
          applyRingAnimation(interpolatedTime, ring);
        } else {
          float targetRotation = getStartingRotation(ring);
          float startTrim = ring.startTrimStart;
          float endTrim = ring.startingRotation;
          float rotation = ring.startingEndTrim;

          updateColorForProgress(interpolatedTime, ring);
          // First half: startTrim advances from its snapshot by 0.8 minus the stroke offset,
          // eased; at t 0.5 it has gone the full distance.
          if (interpolatedTime <= 0.5f) {
            final float maxProgressArc = 0.8f;
            ring.startTrim =
                startTrim +
                        (maxProgressArc - targetRotation)
                        * MATERIAL_INTERPOLATOR.getInterpolation(
                interpolatedTime / 0.5f);
          }
          // Second half: endTrim advances the same distance from the saved end trim.
          if (interpolatedTime > 0.5f) {
            final float maxProgressArc = 0.8f;
            ring.endTrim =
                endTrim
                    + (maxProgressArc - targetRotation)
                        * MATERIAL_INTERPOLATOR.getInterpolation(
                            (interpolatedTime - 0.5f)
                                / 0.5f);
          }
          // Each regular cycle adds a quarter turn to the ring on top of its snapshot.
          setRotationOffset(rotation + .25f * interpolatedTime);
          // Canvas angle is rotationCount * 216 plus 216 * t: count 2 at t 0.5 gives 432 + 108 =
          // 540. Count 4 ends at 1080, a whole number of turns, before the count wraps.
          setRotation((rotationCount / 5 * (1080)) + ((1080 / 5) * interpolatedTime));
        }
      }
    };
    animation.setRepeatCount(Animation.INFINITE);
    animation.setRepeatMode(Animation.RESTART);
    animation.setInterpolator(LINEAR_INTERPOLATOR);
    animation.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            rotationCount = 0;
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            // do nothing
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
            // The snapshot is taken before startTrim is overwritten, so the next cycle still
            // starts from the previous start trim.
            ring.storeOriginals();
            ring.goToNextColor();
            ring.startTrim = ring.endTrim;
            if (restarting) {
              restarting = false;
              // After the collapse pass, later repeats run the regular 1332 ms cycle with the
              // arrow hidden.
              animation.setDuration(1332);
              setShowArrow(false);
            } else {
              rotationCount = (rotationCount + 1) % 5;
            }
          }
        });
    this.animator = animation;
    animators.add(animation);
  }

  public void setShowArrow(boolean show) {
    if (ring.showArrow != show) {
      ring.showArrow = show;
      invalidateSelf();
    }
  }

  @Override
  public void start() {
    // Reset lets the same Animation start again; the snapshot gives the collapse pass its start
    // values.
    animator.reset();
    ring.storeOriginals();
    // Already showing some part of the ring
    if (ring.endTrim != ring.startTrim) {
      restarting = true;
      animator.setDuration(666);
      // The animation runs on the host view, so frames advance only while that view is drawn.
      view.startAnimation(animator);
    } else {
      ring.setColorIndex(0);
      ring.resetOriginals();
      animator.setDuration(1332);
      view.startAnimation(animator);
    }
  }

  @Override
  public void stop() {
    view.clearAnimation();
    ring.setColorIndex(0);
    ring.resetOriginals();
    setShowArrow(false);
    setRotation(0);
  }
}
