/*
 * Renders a payment-method subsection. PaymentMethodSubsection uses the subtype of the state it
 * receives to choose between the chosen method's details and an add-payment prompt. The details
 * view stacks a one-line label, the method title and an optional subtitle. The add view shows a
 * prompt and a full-width text button that calls the caller's click callback. Colors, spacing and
 * typography come from the current theme and dimensions.
 */
package app.recap.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.cart.ui.PaymentMethodDetailsState
import app.checkout.PaymentMethodSubsectionState
import app.checkout.PaymentMethodSubsectionState.Add
import app.resources8.StringResources
import app.theme.currentDimensions
import app.theme.textColors
import app.ui.compose2.EditorColorSet
import app.ui.compose2.TextFieldStyle
import app.ui.compose4.showTextButton

/**
 * Shows a prompt above a full-width button. The button's height, paddings, icon size and corner
 * radius come from currentDimensions, while its two text sizes are fixed at 24 and 14 sp.
 */
@Composable
internal fun AddPaymentSection(onAddPaymentClicked: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(
            stringResource(StringResources.recap_select_your_payment_method),
            Modifier.padding(top = currentDimensions().spacingSmall),
            MaterialTheme.colors.textColors.value.textPrimary,
            style = MaterialTheme.typography.body1
        )
        // onAddPaymentClicked is passed straight through, and this section keeps no state of its
        // own.
        showTextButton(
            stringResource(StringResources.recap_add_a_payment_method),
            onAddPaymentClicked,
            Modifier.fillMaxWidth().padding(top = currentDimensions().spacingMedium),
            style = TextFieldStyle(
                currentDimensions().buttonHeight,
                currentDimensions().buttonHorizontalPadding,
                currentDimensions().buttonVerticalPadding,
                24.sp,
                14.sp,
                currentDimensions().buttonIconSize,
                currentDimensions().buttonCornerRadius,
            ),
            colors = EditorColorSet.ApplyLayoutsContinuation
        )
    }
}

/**
 * Label and title are each clipped to one line with an ellipsis. The subtitle has no line limit
 * and appears only when it is non-null.
 */
@Composable
internal fun PaymentMethodDetails(
    state: PaymentMethodDetailsState, modifier: Modifier = Modifier
) {
    Column(modifier) {
        Text(
            stringResource(StringResources.recap_payment_method),
            Modifier.padding(top = currentDimensions().spacingSmall),
            MaterialTheme.colors.textColors.value.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.overline
        )
        Text(
            state.title,
            color = MaterialTheme.colors.textColors.value.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body2
        )
        // Optional second line under the payment method title
        state.subtitle?.let {
            Text(
                it,
                Modifier.padding(top = currentDimensions().spacingSmall),
                MaterialTheme.colors.textColors.value.textSecondary,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

@Composable
internal fun PaymentMethodSubsection(
    paymentMethodSubsectionState: PaymentMethodSubsectionState,
    onAddPaymentClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only PaymentMethodDetailsState and Add render anything, and any other subsection state draws
    // nothing. The modifier goes to whichever child is chosen.
    when (paymentMethodSubsectionState) {
        is PaymentMethodDetailsState -> {
            PaymentMethodDetails(paymentMethodSubsectionState, modifier)
        }

        is Add -> {
            AddPaymentSection(onAddPaymentClicked, modifier)
        }

        else -> {}
    }
}
