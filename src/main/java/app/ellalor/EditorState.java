/*
 * Abstract base with no members; ToggleState extends it with one flag.
 */
package app.ellalor;

public abstract class EditorState {
}
