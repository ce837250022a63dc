package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for motion framework.
 */
public class MotionSpec {

  private final SimpleArrayMap<String, MotionTiming> timings = new SimpleArrayMap<>();

  public static MotionSpec fromResource(Context context, int id) {
    try {
      Animator animator = AnimatorInflater.loadAnimator(context, id);
      if (animator instanceof AnimatorSet) {
        return createSpecFromAnimators(((AnimatorSet) animator).getChildAnimations());
      } else if (animator != null) {
        List<Animator> animatorList = new ArrayList<>();
        animatorList.add(animator);
        return createSpecFromAnimators(animatorList);
      } else {
        return null;
      }
    } catch (Exception e) {
      Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
      return null;
    }
  }

  private static MotionSpec createSpecFromAnimators(List<Animator> animators) {
    MotionSpec motionSpec = new MotionSpec();

    for (int i = 0, count = animators.size(); i < count; i++) {
      Animator animator = animators.get(i);
      addTimingFromAnimator(motionSpec, animator);
    }
    return motionSpec;
  }

  private static void addTimingFromAnimator(MotionSpec motionSpec, Animator animator) {
    if (animator instanceof ObjectAnimator) {
      ObjectAnimator objectAnimator = (ObjectAnimator) animator;
      motionSpec.setTiming(
          objectAnimator.getPropertyName(), MotionTiming.createFromAnimator(objectAnimator));
    } else {
      throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
    }
  }

  /**
   * Returns the total length of time it takes to run all animations contains in the spec.
   */
  public long getTotalDuration() {
    long totalDuration = 0;
    for (int i = 0, count = timings.size(); i < count; i++) {
      MotionTiming timing = timings.valueAt(i);
      totalDuration = Math.max(totalDuration, timing.getDelay() + timing.getDuration());
    }
    return totalDuration;
  }

  public MotionTiming getTiming(String propertyName) {
    if (hasTiming(propertyName)) {
      return timings.get(propertyName);
    } else {
      throw new IllegalArgumentException();
    }
  }

  public void setTiming(String propertyName, MotionTiming timing) {
    timings.put(propertyName, timing);
  }

  public boolean hasTiming(String propertyName) {
    return timings.get(propertyName) != null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || MotionSpec.class != o.getClass()) {
      return false;
    }
    MotionSpec that = (MotionSpec) o;
    return timings.equals(that.timings);
  }

  @Override
  public int hashCode() {
    return timings.hashCode();
  }

  @Override
  public String toString() {
    return "\n"
        + MotionSpec.class.getName()
        + '{'
        + Integer.toHexString(System.identityHashCode(this))
        + " timings: "
        + timings
        + "}\n";
  }
}
