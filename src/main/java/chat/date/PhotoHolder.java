/*
 * Keeps one shared instance of a class with no fields or methods in the static instance field.
 */
package chat.date;

public final class PhotoHolder {
    public static final PhotoHolder instance = new PhotoHolder();
}
