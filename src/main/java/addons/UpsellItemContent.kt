/*
 * Draws pieces of the upsell selection. Item shows header text inside a lazy list item. Oblong
 * shows a rose-coloured labeled text next to a narrow empty box inside an animated visibility
 * scope. Kind picks the string and style that Item uses, and Oblong ignores kind. The three
 * companion instances are fixed presets for kinds 0, 1 and 2.
 */
package addons

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources3.StringResources
import app.theme.ColorTokens
import app.theme.ThemeProvider
import app.editor.compose.AppUiHelpers

class UpsellItemContent(private val kind: Int) {
    companion object {
        val HEADER_TITLE = UpsellItemContent(0)
        val HEADER_BODY = UpsellItemContent(1)
        val OBLONG = UpsellItemContent(2)
    }

    @Composable
    fun LazyItemScope.Item() {
        // Kind 0 shows the header title. Every other kind, including OBLONG's 2, shows the header
        // body with the same small top padding and text colour.
        when (kind) {
            0 -> Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ThemeProvider.currentDimensions().small),
                text = stringResource(StringResources.upsell_selection_header_title),
                style = MaterialTheme.typography.c,
                color = ColorTokens.toTextPalette(MaterialTheme.colorScheme).palette.textColor,
            )
            else -> Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ThemeProvider.currentDimensions().small),
                text = stringResource(StringResources.upsell_selection_header_body),
                style = MaterialTheme.typography.i,
                color = ColorTokens.toTextPalette(MaterialTheme.colorScheme).palette.textColor,
            )
        }
    }

    @Composable
    fun AnimatedVisibilityScope.Oblong() {
        Row {
            // Read but not used further.
            val isDark = ColorTokens.toAccentPalette(MaterialTheme.colorScheme).palette.isDark
            // Uses medium top padding, while the header texts use small.
            AppUiHelpers.LabeledText(
                label = stringResource(StringResources.upsell_oblong_text),
                backgroundColor = ColorTokens.ROSE,
                containerModifier = Modifier.padding(top = ThemeProvider.currentDimensions().medium),
            )
            // Takes five percent of the row width, placed after the label.
            com.bumptech.glide.c_2.EmptyBox(
                currentComposer,
                Modifier
                    .fillMaxWidth(0.05f),
            )
        }
    }
}
