package app.shadow;

import android.graphics.Rect;

import b.a.b.a.e_2;

public class ShadowDrawable extends e_2 {
  static final double COS_45_DEGREES = Math.cos(Math.toRadians(45));

  protected ShadowDrawable() {
    super(null);
  }

  public static float getShadowPadding(float elevation, float cornerRadius, boolean addPaddingFroCorners) {
    if (addPaddingFroCorners) {
      return (float) (elevation + (1 - COS_45_DEGREES) * cornerRadius);
    } else {
      return elevation;
    }
  }

  public static float getMaxShadowPadding(float elevation, float maxCornerRadius, boolean addPaddingFroCorners) {
    if (addPaddingFroCorners) {
      return (float) (elevation * 1.5f + (1 - COS_45_DEGREES) * maxCornerRadius);
    } else {
      return 1.5f * elevation;
    }
  }

  public final void setCornerRadius(float radius) {
    throw null;
  }

  public void setDimensions(float width, float height) {
    throw null;
  }

  public float getElevation() {
    throw null;
  }

  public void setElevation(float elevation) {
    throw null;
  }

  @Override
  public boolean getPadding(Rect padding) {
    throw null;
  }
}
