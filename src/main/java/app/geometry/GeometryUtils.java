package app.geometry;

/**
 * Utils for geometric computations.
 */
public final class GeometryUtils {
  /**
   * Linearly interpolate between {@code startValue} and {@code endValue} by {@code fraction}.
   */
  public static float lerp(float startValue, float endValue, float fraction) {
    return (1 - fraction) * startValue + fraction * endValue;
  }

  public static float distance(float fromX, float fromY, float toX, float toY){
    return (float) Math.hypot(toX - fromX, toY - fromY);
  }
  public static float maxCornerDistance(
      float centerX, float centerY, float areaLeft, float areaTop, float areaRight, float areaBottom) {
    float upperLeftDistance = distance(centerX, centerY, areaLeft, areaTop);
    float upperRightDistance = distance(centerX, centerY, areaRight, areaTop);
    float bottomRightDistance = distance(centerX, centerY, areaRight, areaBottom);
    float bottomLeftDistance = distance(centerX, centerY, areaLeft, areaBottom);

    return maxValue(upperLeftDistance, upperRightDistance, bottomRightDistance, bottomLeftDistance);
  }

  private static float maxValue(float first, float second, float third, float fourth) {
    if (!(first > second) || !(first > third) || !(first > fourth)) {
      if (second > third && second > fourth) {
        first = second;
      } else if (third > fourth) {
        first = third;
      } else {
        first = fourth;
      }
    }

    return first;
  }
}
