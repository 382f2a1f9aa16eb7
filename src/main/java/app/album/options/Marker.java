package app.album.options;

/**
 * Declares an empty interface with no methods or constants.
 */
public interface Marker {}
