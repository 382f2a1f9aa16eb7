package app.flags;

public final class Flag extends FlagBase {
    public final static Flag first = new Flag();
    public final static Flag second = new Flag();
}
