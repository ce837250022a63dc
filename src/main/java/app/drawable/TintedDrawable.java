package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class TintedDrawable extends Drawable implements androidx.core.graphics.drawable.b_2 {

  @Override
  public void draw(Canvas canvas) {
    throw null;
  }

  @Override
  public void setAlpha(int alpha) {
    throw null;
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    throw null;
  }

  @Override
  public int getOpacity() {
    throw null;
  }

  public ColorStateList getTintList(){
    throw null;
  }
}
