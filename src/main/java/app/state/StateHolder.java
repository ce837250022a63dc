package app.state;

import android.os.Bundle;

/**
 * Holds state that can be saved to and restored from a Bundle.
 */
public final class StateHolder {
  private boolean active;
  private int index;

  public void restoreState(Bundle state) {
    active = state.getBoolean("active", false);
    index = state.getInt("index", 0);
  }

  public Bundle saveState() {
    Bundle state = new Bundle();
    state.putBoolean("active", active);
    state.putInt("index", index);
    return state;
  }

  public boolean isActive() {
    return active;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }
}
