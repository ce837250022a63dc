package app.motion;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/** Evaluates between two Matrix values by interpolating each of their nine values. */
public class MatrixEvaluator implements TypeEvaluator<Matrix> {
  private final float[] startValues = new float[9];
  private final float[] endValues = new float[9];
  private final Matrix resultMatrix = new Matrix();

  @Override
  public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
    startValue.getValues(startValues);
    endValue.getValues(endValues);

    for (int i = 0; i < 9; i++) {
      float diff = endValues[i] - startValues[i];
      endValues[i] = startValues[i] + (fraction * diff);
    }

    resultMatrix.setValues(endValues);
    return resultMatrix;
  }
}
