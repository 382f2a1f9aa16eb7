/*
 * EditorState subtype that carries one boolean, fixed at construction.
 */
package app.ellalor;

public final class ToggleState extends EditorState {
    public final boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
