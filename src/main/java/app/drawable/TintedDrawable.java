package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class TintedDrawable extends Drawable implements androidx.core.graphics.drawable.TintAwareDrawable {
  private final Paint paint = new Paint();
  private ColorStateList tint;
  private int alpha = 255;
  private ColorFilter colorFilter;

  @Override
  public void draw(Canvas canvas) {
    int color = tint == null ? Color.TRANSPARENT : tint.getColorForState(getState(), tint.getDefaultColor());
    paint.setColor(color);
    paint.setAlpha(Color.alpha(color) * alpha / 255);
    paint.setColorFilter(colorFilter);
    canvas.drawRect(getBounds(), paint);
  }

  @Override
  public void setAlpha(int alpha) {
    this.alpha = alpha;
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    colorFilter = cf;
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setTintList(ColorStateList tint) {
    this.tint = tint;
    invalidateSelf();
  }

  public ColorStateList getTintList(){
    return tint;
  }
}
