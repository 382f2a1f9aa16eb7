/*
 * Draws the payment part of a checkout recap as a column: a header row with a shield icon, a title
 * and an edit button, then the payment method, then the billing address. The caller passes the
 * section state and separate click callbacks, and the function holds no state of its own. When
 * compactLayout is true, the payment method block is left out and the billing address sits closer
 * to the header.
 */
package app.recap.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.checkout.PaymentSectionState
import app.checkout.SelectedPaymentMethod
import app.recap.billing.BillingAddressSection
import app.recap.payment.PaymentMethodSection
import app.resources.R
import app.theme.ThemeProvider
import app.theme.borderColors
import app.theme.textColors
import app.ui.button.TextActionButton
import app.ui.image.IconImage

/**
 * Recap section with the payment details header, the payment method and, optionally, the billing address.
 *
 * The edit action keeps its place in the header even when hidden.
 */
@Composable
internal fun RecapPaymentDetailsContent(
    compactLayout: Boolean,
    state: PaymentSectionState,
    onPaymentClick: () -> Unit,
    showEdit: Boolean,
    onEditClick: () -> Unit,
    modifier: Modifier = Modifier,
    showEditAction: Boolean,
    onEditActionClick: () -> Unit,
) {
    Column {
        Row(horizontalArrangement = Arrangement.spacedBy(ThemeProvider.spacing.extraSmall)) {
            IconImage(painterResource(R.drawable.img_shield_24), contentDescription = null)
            // Weight 1f makes the title take the leftover width, so the button stays at the end of
            // the row, and a long title is cut to one line with an ellipsis.
            Text(
                text = stringResource(R.string.recap_payment_details),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.textColors().secondary.toColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1,
            )
            // Hiding the button with alpha instead of removing it leaves the row layout unchanged,
            // and disabling it stops taps on the invisible button.
            TextActionButton(
                text = stringResource(R.string.recap_edit),
                onClick = onEditActionClick,
                modifier = Modifier.alpha(if (showEditAction) 1f else 0f),
                enabled = showEditAction,
            )
        }
        if (!compactLayout) {
            val paymentMethodState = state.paymentMethodSubsectionState
            PaymentMethodSection(paymentMethodState, onPaymentClick)
            // Only a selected payment method gets a divider below it; other subsection states get
            // none.
            if (paymentMethodState is SelectedPaymentMethod) {
                Divider(
                    modifier = Modifier.padding(top = ThemeProvider.spacing.large),
                    color = MaterialTheme.colors.borderColors().secondary.toColor(),
                )
            }
        }
        if (showEdit) {
            // Shown only when showEdit is true, which is separate from showEditAction, the flag
            // for the header button; the top gap is extraSmall in compact layout and medium
            // otherwise.
            BillingAddressSection(
                state.billingAddressSubsectionState,
                onEditClick,
                modifier.padding(
                    top = if (compactLayout) {
                        ThemeProvider.spacing.extraSmall
                    } else {
                        ThemeProvider.spacing.medium
                    },
                ),
            )
        }
    }
}
