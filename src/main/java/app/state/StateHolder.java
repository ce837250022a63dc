package app.state;

import android.os.Bundle;

/**
 * Holds state that can be saved to and restored from a Bundle.
 */
public final class StateHolder {

  public void restoreState(Bundle state) {
    throw null;
  }

  public Bundle saveState() {
    throw null;
  }

  public boolean isActive() {
    throw null;
  }

  public int getIndex() {
    throw null;
  }

  public void setIndex(int index) {
    throw null;
  }
}
