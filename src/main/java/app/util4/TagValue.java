/*
 * Value holding one tag string, set at construction and never changed.
 */
package app.util4;

public final class TagValue implements Value {
    public final String tag;

    public TagValue(String tag) {
        this.tag = tag;
    }
}
