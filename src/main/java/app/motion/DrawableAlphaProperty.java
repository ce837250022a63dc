package app.motion;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

/**
 * A property that handles alpha changes to a Drawable.
 */
public class DrawableAlphaProperty extends Property<Drawable, Integer> {
  public static final Property<Drawable, Integer> DRAWABLE_ALPHA = new DrawableAlphaProperty();

  private final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

  private DrawableAlphaProperty() {
    super(Integer.class, "drawableAlphaCompat");
  }

  @Override
  public Integer get(Drawable d) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      return d.getAlpha();
    }

    if (alphaMap.containsKey(d)) {
      return alphaMap.get(d);
    }

    // This is the default value of Drawable's alpha.
    return 255;
  }

  @Override
  public void set(Drawable d, Integer alpha) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      // Store on the internal map that we have our owned alpha calculated that can be queried later on
      // the get method.
      alphaMap.put(d, alpha);
    }
    d.setAlpha(alpha);
  }
}
