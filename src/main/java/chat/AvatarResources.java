/*
 * Holds a single named integer constant that other code reads statically.
 */
package chat;

public abstract class AvatarResources {
    public static final int zui_avatar_view__background_color_palette = 2130903049;
}
