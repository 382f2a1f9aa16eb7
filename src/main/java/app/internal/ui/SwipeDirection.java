/*
 * Lists three swipe directions, whose ordinals 0, 1 and 2 index SwipeDirectionSwitchMap.
 */
package app.internal.ui;

public enum SwipeDirection {
    ALL_LEFT,
    ALL_RIGHT,
    BOTH
}
