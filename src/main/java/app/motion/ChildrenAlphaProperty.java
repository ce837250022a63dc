package app.motion;

import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

/** Property that applies one alpha value to all children of a ViewGroup. */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
  public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

  private ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup viewGroup) {
    Float alpha = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
    if (alpha != null) {
      return alpha;
    }
    return 1f;
  }

  @Override
  public void set(ViewGroup viewGroup, Float alpha) {
    float value = alpha;
    viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, value);
    int childCount = viewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = viewGroup.getChildAt(i);
      child.setAlpha(value);
    }
  }
}
