package app.shadow;

import android.graphics.drawable.Drawable;

public interface ShadowDelegate {
  float getCornerRadius();

  void setShadowPadding(int left, int top, int right, int bottom);

  void setWrappedDrawable(Drawable maskDrawable);

  boolean isShadowEnabled();
}
