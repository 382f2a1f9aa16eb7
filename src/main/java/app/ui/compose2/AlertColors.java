/*
 * Contract for alert styling read during composition: content, container and icon colors, icon
 * size, border width and label formatting.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;

public interface AlertColors {
    long getContentColor(Composer $composer);

    long getContainerColor(Composer $composer);

    String formatLabel(String $label);

    float getIconSize(Composer $composer);

    float getBorderWidth(Composer $composer);

    long getIconColor(Composer $composer);
}
