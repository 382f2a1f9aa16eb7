/*
 * Abstract base whose subclasses supply a text label and a FormStatus style.
 */
package app.custo2;

public abstract class Descriptor {
    public abstract String label();

    public abstract FormStatus style();
}
