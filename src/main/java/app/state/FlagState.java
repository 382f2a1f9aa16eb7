/*
 * State subtype carrying one boolean, fixed at construction.
 */
package app.state;

public final class FlagState extends SealedState {
  public final boolean enabled;

  public FlagState(boolean enabled) {
    this.enabled = enabled;
  }
}
