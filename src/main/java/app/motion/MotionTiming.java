package app.motion;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

import java.util.Objects;

/**
 * The delay, duration and interpolator of one animated property.
 */
public class MotionTiming {
  private final long delay;
  private final long duration;
  private final TimeInterpolator interpolator;

  private MotionTiming(long delay, long duration, TimeInterpolator interpolator) {
    this.delay = delay;
    this.duration = duration;
    this.interpolator = interpolator;
  }

  static MotionTiming createFromAnimator(ObjectAnimator animator) {
    return new MotionTiming(animator.getStartDelay(), animator.getDuration(), animator.getInterpolator());
  }

  public long getDelay() {
    return delay;
  }

  public long getDuration() {
    return duration;
  }

  private Class<?> interpolatorClass() {
    return interpolator == null ? null : interpolator.getClass();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || MotionTiming.class != o.getClass()) {
      return false;
    }
    MotionTiming that = (MotionTiming) o;
    return delay == that.delay && duration == that.duration && interpolatorClass() == that.interpolatorClass();
  }

  @Override
  public int hashCode() {
    return 31 * (31 * Long.hashCode(delay) + Long.hashCode(duration)) + Objects.hashCode(interpolatorClass());
  }
}
