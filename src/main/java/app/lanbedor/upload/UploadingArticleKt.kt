package app.lanbedor.upload

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.ColorTokens
import app.theme.ThemeProvider
import app.ui.compose.UiUtils
import app.ui.compose2.EditorColorSet
import app.ui.compose2.TextFieldStyle
import app.ui.compose4.showTextButton
import app.ui.title.Title
import com.lanbedor.feature.cart.model.UiArticle

/**
 * Card for an article whose upload is still running. It shows the title and progress, with edit
 * and delete actions. Every tap goes straight to the caller's lambdas, and no state is kept here.
 */
@Composable
fun renderUploadingArticle(
    article: UiArticle.Uploading,
    onEditClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its size or offset applies outside the horizontal and
    // bottom spacing added here.
    Column(modifier.padding(horizontal = ThemeProvider.Dimensions.baseSpacer).padding(bottom = ThemeProvider.Dimensions.baseSpacer)) {
        Row(modifier = Modifier.padding(top = ThemeProvider.Dimensions.largeSpacer)) {
            b_2.a(96)
            Column(modifier = Modifier.padding(horizontal = ThemeProvider.Dimensions.baseSpacer)) {
                Title(article.title)
                // uploadProgress fills the placeholder of the percent string. It is kept to one
                // line with ellipsis, so long localized text cannot grow the row.
                Text(
                    text = stringResource(R.string.upload_cart_percent_uploading, article.uploadProgress),
                    style = MaterialTheme.typography.overline,
                    color = ColorTokens.accent(MaterialTheme.colors).colors.onBackgroundSecondary,
                    modifier = Modifier.padding(top = ThemeProvider.Dimensions.smallSpacer),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = stringResource(R.string.upload_bottom_sheet_in_upload),
                    style = MaterialTheme.typography.body2,
                    color = ColorTokens.accent(MaterialTheme.colors).colors.colorAccent,
                    modifier = Modifier.padding(top = ThemeProvider.Dimensions.smallSpacer),
                )
            }
        }

        // Editing stays available while the upload runs. The button style is built inline rather
        // than taken from a shared preset, and its paddings are given in sp.
        showTextButton(
            text = stringResource(R.string.cart_edit_my_design),
            onClick = onEditClicked,
            modifier = Modifier.fillMaxWidth().padding(top = ThemeProvider.Dimensions.baseSpacer),
            buttonStyle = TextFieldStyle(
                textSize = ThemeProvider.Dimensions.regularText,
                dp32 = ThemeProvider.Dimensions.dp32,
                dp10 = ThemeProvider.Dimensions.extraSmallSpacer,
                horizontalPadding = 24.sp,
                verticalPadding = 14.sp,
                boxHorizontalPadding = ThemeProvider.Dimensions.boxHorizontalPadding,
                allCaps = ThemeProvider.Dimensions.allCaps
            ),
            style = EditorColorSet.TRIMMING,
            icon = painterResource(R.drawable.ic_pencil_16)
        )

        UiUtils.LabeledButton(
            text = stringResource(R.string.cart_delete_product),
            onClick = onDeleteClicked,
            modifier = Modifier.fillMaxWidth().padding(top = ThemeProvider.Dimensions.extraSmallSpacer),
            textColor = ColorTokens.themeSecondary(MaterialTheme.colors).colors.colorError,
            leadingIcon = painterResource(R.drawable.ic_trash_16)
        )
    }
}
