package app.state;

public interface Checkable {
  /** @return The current checked state of the view */
  boolean isChecked();
}
