package app.imagestream;

/**
 * A callback interface that is used to notify the image stream popup of
 * keyboard height events via {@link KeyboardHeightProvider}.
 */
public interface KeyboardHeightCallback {
}
