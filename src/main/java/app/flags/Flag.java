/*
 * Declares two shared Flag instances; Flag adds no state beyond FlagBase.
 */
package app.flags;

public final class Flag extends FlagBase {
    public final static Flag REQUEST_PERMISSION = new Flag();
    public final static Flag ALL_PHOTOS_ACCESS = new Flag();
}
