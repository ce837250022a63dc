package app.drawable;

public class DrawableMarker {
}
