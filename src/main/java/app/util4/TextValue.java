/*
 * Value holding one text string, fixed when the object is built.
 */
package app.util4;

public final class TextValue implements Value {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }
}
