/*
 * Draws a highlighted card with two entry points: one button sends ACTION_START_MEMORY_BOX_INTRO
 * through the ComposeView's triggerAction, the other calls the menu view's
 * onTorraVelIntroCallback. Title and description sit above a fixed-height button column, with an
 * illustration pinned to the card's bottom-end corner.
 */
package app.account.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.LabeledButton
import app.ui.theme.LanbedorTheme
import app.ui.theme.cardBody
import theme.cardTitle
import app.ui.theme.contentColors
import app.ui.theme.surfaceColors
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.menu.MyAccountMenuView

@Composable
fun TorraVelAccountContent(
    composeView: ComposeView,
    menuView: MyAccountMenuView
) {
    LanbedorTheme {
        val dimensions = LanbedorTheme.dimensions
        // Padding comes before clip and background, so it forms an outer margin and the highlight
        // colour fills only the inner rounded area; RoundedCornerShape(14) rounds each corner by
        // 14 percent of the shorter side.
        Box(
            modifier = Modifier
                .padding(horizontal = dimensions.spacingM, vertical = dimensions.spacingL)
                .clip(RoundedCornerShape(14))
                .background(MaterialTheme.colors.surfaceColors.palette.highlight)
        ) {
            Column(
                modifier = Modifier.padding(start = dimensions.spacingL, top = dimensions.spacingL)
            ) {
                val title = stringResource(id = R.string.memory_box_account_title)
                Text(
                    text = title,
                    color = MaterialTheme.colors.contentColors.palette.primary,
                    style = MaterialTheme.typography.cardTitle
                )
                val description = stringResource(id = R.string.memory_box_block_description)
                Text(
                    text = description,
                    modifier = Modifier.padding(top = dimensions.spacingXxs, end = dimensions.spacingL),
                    color = MaterialTheme.colors.contentColors.palette.secondary,
                    style = MaterialTheme.typography.cardBody
                )
                // Matches the 104dp image height below, so the buttons occupy the same bottom band
                // as the illustration.
                val blockHeight = 104.dp
                Column(
                    modifier = Modifier.height(blockHeight),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Arrangement.Center centres both buttons in the 104dp; this top padding and
                    // the second button's bottom padding add space outside the pair, not between
                    // them.
                    LabeledButton(
                        label = stringResource(id = R.string.memory_box_block_how_it_works),
                        onClick = {
                            composeView.triggerAction(ACTION_START_MEMORY_BOX_INTRO)
                        },
                        modifier = Modifier.padding(top = dimensions.spacingXs)
                    )
                    LabeledButton(
                        label = stringResource(id = R.string.memory_box_block_already_have_a_box),
                        onClick = {
                            menuView.onTorraVelIntroCallback()
                        },
                        modifier = Modifier.padding(bottom = dimensions.spacingXs)
                    )
                }
            }
            // Declared after the Column, so it draws on top of the text where they overlap; a null
            // contentDescription marks it as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.img_memory_box_account),
                contentDescription = null,
                modifier = Modifier
                    .width(126.dp)
                    .height(104.dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }
}
