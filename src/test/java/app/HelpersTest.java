package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.privilia.android.gpstrackerglobal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.drawable.TintedDrawable;
import app.geometry.GeometryUtils;
import app.motion.ChildrenAlphaProperty;
import app.motion.DrawableAlphaProperty;
import app.motion.MatrixEvaluator;
import app.motion.MotionSpec;
import app.resources.AttributeResolver;
import app.shadow.ShadowDrawable;
import app.state.StateHolder;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void motionSpecTimesEachPropertyAndRejectsOtherAnimators() {
        MotionSpec hide = MotionSpec.fromResource(context, R.animator.design_fab_hide_motion_spec);
        assertEquals(200, hide.getTiming("iconScale").getDelay());
        assertEquals(200, hide.getTiming("opacity").getDuration());
        assertFalse(hide.hasTiming("color"));
        assertEquals(200, hide.getTotalDuration());
        assertEquals(hide, MotionSpec.fromResource(context, R.animator.design_fab_hide_motion_spec));
        assertEquals(hide.hashCode(), MotionSpec.fromResource(context, R.animator.design_fab_hide_motion_spec).hashCode());
        assertNotEquals(hide, MotionSpec.fromResource(context, R.animator.design_fab_show_motion_spec));

        assertNull(MotionSpec.fromResource(context, R.animator.mtrl_btn_state_list_anim));
        assertEquals("MotionSpec", ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).tag);
    }

    @Test
    public void geometryFindsTheFarthestCorner() {
        assertEquals(2.5f, GeometryUtils.lerp(0, 10, 0.25f), 0.001f);
        assertEquals(5f, GeometryUtils.distance(0, 0, 3, 4), 0.001f);
        float far = (float) Math.hypot(9, 8);
        assertEquals(far, GeometryUtils.maxCornerDistance(9, 8, 0, 0, 10, 10), 0.001f);
        assertEquals(far, GeometryUtils.maxCornerDistance(1, 8, 0, 0, 10, 10), 0.001f);
        assertEquals(far, GeometryUtils.maxCornerDistance(1, 2, 0, 0, 10, 10), 0.001f);
        assertEquals(far, GeometryUtils.maxCornerDistance(9, 2, 0, 0, 10, 10), 0.001f);
    }

    @Test
    public void evaluatorAndAlphaPropertiesAnimateTheirTargets() {
        Matrix end = new Matrix();
        end.setScale(3, 5);
        float[] values = new float[9];
        new MatrixEvaluator().evaluate(0.5f, new Matrix(), end).getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(3f, values[Matrix.MSCALE_Y], 0.001f);

        ShapeDrawable drawable = new ShapeDrawable();
        DrawableAlphaProperty.DRAWABLE_ALPHA.set(drawable, 77);
        assertEquals(77, (int) DrawableAlphaProperty.DRAWABLE_ALPHA.get(drawable));

        LinearLayout group = new LinearLayout(context);
        assertEquals(1f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
        group.addView(new View(context));
        group.addView(new View(context));
        ChildrenAlphaProperty.CHILDREN_ALPHA.set(group, 0.4f);
        assertEquals(0.4f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
        assertEquals(0.4f, group.getChildAt(1).getAlpha(), 0f);
    }

    @Test
    public void attributeResolverLoadsColourListsAndDrawables() {
        context.setTheme(R.style.Theme_MaterialComponents_Light);
        TypedArray attributes = context.obtainStyledAttributes(
                new int[]{android.R.attr.textColorPrimary, R.attr.homeAsUpIndicator});
        ColorStateList colors = AttributeResolver.resolveColorStateList(context, attributes, 0);
        assertTrue(colors.isStateful());
        assertEquals(attributes.getColorStateList(0).getDefaultColor(), colors.getDefaultColor());
        assertTrue(AttributeResolver.resolveDrawable(context, attributes, 1).getIntrinsicWidth() > 0);
        attributes.recycle();
    }

    @Test
    public void drawablesTintAndPadThemselves() {
        TintedDrawable tinted = new TintedDrawable();
        tinted.setTintList(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{Color.RED, Color.BLUE}));
        tinted.setBounds(0, 0, 8, 4);
        tinted.setState(new int[]{android.R.attr.state_pressed});
        tinted.setAlpha(128);
        ColorFilter filter = new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
        tinted.setColorFilter(filter);
        Paint[] drawn = new Paint[1];
        Rect[] area = new Rect[1];
        tinted.draw(new Canvas() {
            @Override
            public void drawRect(Rect r, Paint paint) {
                area[0] = new Rect(r);
                drawn[0] = new Paint(paint);
            }
        });
        assertEquals(new Rect(0, 0, 8, 4), area[0]);
        assertEquals(128, drawn[0].getAlpha());
        assertEquals(Color.RED & 0xFFFFFF, drawn[0].getColor() & 0xFFFFFF);
        assertSame(filter, drawn[0].getColorFilter());

        ShadowDrawable shadow = new ShadowDrawable() { };
        shadow.setWrappedDrawable(new ShapeDrawable());
        shadow.setCornerRadius(10);
        shadow.setElevation(4);
        shadow.setDimensions(30, 20);
        assertEquals(new Rect(0, 0, 30, 20), shadow.getBounds());
        Rect padding = new Rect();
        assertTrue(shadow.getPadding(padding));
        assertEquals(new Rect(7, 9, 7, 9), padding);
    }

    @Test
    public void stateHolderRoundTripsThroughABundle() {
        StateHolder saved = new StateHolder();
        saved.setIndex(7);
        Bundle state = saved.saveState();
        state.putBoolean("active", true);
        StateHolder restored = new StateHolder();
        restored.restoreState(state);
        assertEquals(7, restored.getIndex());
        assertTrue(restored.isActive());
        assertFalse(new StateHolder().saveState().getBoolean("active", true));
    }
}
