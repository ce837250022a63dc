package app.shadow;

import android.graphics.Rect;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public class ShadowDrawable extends DrawableWrapper {
  static final double COS_45_DEGREES = Math.cos(Math.toRadians(45));

  private float cornerRadius;
  private float elevation;

  protected ShadowDrawable() {
    super(null);
  }

  public static float getShadowPadding(float elevation, float cornerRadius, boolean addPaddingForCorners) {
    if (addPaddingForCorners) {
      return (float) (elevation + (1 - COS_45_DEGREES) * cornerRadius);
    } else {
      return elevation;
    }
  }

  public static float getMaxShadowPadding(float elevation, float maxCornerRadius, boolean addPaddingForCorners) {
    if (addPaddingForCorners) {
      return (float) (elevation * 1.5f + (1 - COS_45_DEGREES) * maxCornerRadius);
    } else {
      return 1.5f * elevation;
    }
  }

  public final void setCornerRadius(float radius) {
    cornerRadius = radius;
    invalidateSelf();
  }

  public void setDimensions(float width, float height) {
    setBounds(0, 0, (int) width, (int) height);
  }

  public float getElevation() {
    return elevation;
  }

  public void setElevation(float elevation) {
    this.elevation = elevation;
    invalidateSelf();
  }

  @Override
  public boolean getPadding(Rect padding) {
    int vOffset = (int) Math.ceil(getMaxShadowPadding(elevation, cornerRadius, true));
    int hOffset = (int) Math.ceil(getShadowPadding(elevation, cornerRadius, true));
    padding.set(hOffset, vOffset, hOffset, vOffset);
    return true;
  }
}
