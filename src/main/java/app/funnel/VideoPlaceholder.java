/*
 * Empty final class with no fields or methods, only the default constructor.
 */
package app.funnel;

public final class VideoPlaceholder {
}
