/*
 * Unchecked exception carrying an integer errorCode with its message and optional cause; the two
 * constructors that take no code set errorCode to -1, so a missing code reads as -1.
 */
package app.extractor;

public final class ExtractorException extends RuntimeException {
    public final int errorCode;

    public ExtractorException(final String message) {
        super(message);
        this.errorCode = -1;
    }

    public ExtractorException(final String message, final Exception e) {
        super(message, e);
        this.errorCode = -1;
    }

    public ExtractorException(final String message, final int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ExtractorException(final int errorCode, final Exception e, final String message) {
        super(message, e);
        this.errorCode = errorCode;
    }

}
