/*
 * Shows the user icon in an IconButton and forwards taps to the caller.
 */
package app.ui.compose4

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import com.valnoro.polabox.R

/** The top-bar button that opens the login screen. */
@Composable
fun LoginAction(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        // Its content description is the cart login string, so the icon-only button is still
        // announced by screen readers.
        Icon(imageVector = ImageVector.vectorResource(R.drawable.ic_user_24), contentDescription = stringResource(R.string.cart_login))
    }
}
