/*
 * Shared instance of a state subtype that has no fields.
 */
package app.state;

public final class EmptyState extends SealedState {
  public static final EmptyState instance = new EmptyState();
}
