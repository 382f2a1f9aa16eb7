/*
 * Adds nothing to AutofillPhotosContinuation; it is a distinct, final subtype of it.
 */
package app.contentpage;

public final class FallbackContinuation extends AutofillPhotosContinuation {
}
