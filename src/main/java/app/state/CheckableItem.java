package app.state;

/**
 * A {@link Checkable} item.
 */
public interface CheckableItem extends Checkable {
}
