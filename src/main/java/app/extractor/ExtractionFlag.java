/*
 * Mutable holder for one boolean, finished, that starts false.
 */
package app.extractor;

public final class ExtractionFlag {
    public boolean finished;
}
