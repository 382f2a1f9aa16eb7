/*
 * Draws the promo sheet as one column from the view model's UI state: a title and subtitle, a row
 * for each promo code, the code field with its error, the apply button and two foldable help
 * sections. The field and the section titles don't call view-model methods; they replace the view
 * model's state value with a copy that changes only their own fields. Submitting goes through
 * submitPromoCode, and while isLoading is true the apply button is disabled and shows a spinner.
 * Both help sections read and write the same expandedPromoCodeFAQSection value, so at most one is
 * unfolded.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources8.StringResources
import promo.PromoCodeFAQSection
import promo.PromoViewModel

/**
 * The promo sheet: the codes on the cart, each with its delete button, the field to add one, the
 * server's error and the two help sections (promo codes, gift cards) whose links go to [openURL].
 */
@Composable
fun PromoCodeScreen(viewModel: PromoViewModel, openURL: (String) -> Unit) {
    // Collecting as state recomposes the sheet each time the view model emits a new UI state;
    // every branch below reads this one snapshot.
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(StringResources.cart_promo_code_gift_card), style = MaterialTheme.typography.h6)
        Text(stringResource(StringResources.promocode_screen_subtitle))
        // One row for each code already on the cart; with an empty list no rows show, and the
        // field follows the subtitle directly.
        state.promos.forEach { promo ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(promo.code, Modifier.weight(1f))
                TextButton(onClick = { viewModel.applyPromoCode(promo.code) }, enabled = state.isDeleteBtnEnabled) {
                    Text(stringResource(StringResources.cta_delete))
                }
            }
        }
        // Each keystroke clears the earlier server error and enables Apply only for non-blank
        // text, so a field of only spaces can't be submitted; the copy leaves loading and section
        // state as they were.
        OutlinedTextField(
            value = state.promoCodeText,
            onValueChange = { text ->
                viewModel.state.value = viewModel.state.value.copy(
                    promoCodeText = text,
                    errorPromoCodeMessage = "",
                    isApplyBtnEnabled = text.isNotBlank(),
                )
            },
            label = { Text(stringResource(StringResources.cart_promo_code)) },
            isError = state.errorPromoCodeMessage.isNotEmpty(),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // The empty string is the no-error value, and typing restores it, so the error line
        // disappears as soon as the user edits the code.
        if (state.errorPromoCodeMessage.isNotEmpty()) {
            Text(state.errorPromoCodeMessage, color = MaterialTheme.colors.error)
        }
        // Disabled both for blank input and while isLoading is set, so it can't be tapped again
        // until the running submission ends.
        Button(
            onClick = viewModel::submitPromoCode,
            enabled = state.isApplyBtnEnabled && !state.isLoading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            if (state.isLoading) CircularProgressIndicator(Modifier.padding(2.dp)) else Text(stringResource(StringResources.add_promo_code_apply))
        }
        // Both sections use one FaqSection and differ only in their enum value and string
        // resources; the link resource is shown as text and handed to openURL.
        FaqSection(viewModel, PromoCodeFAQSection.PromoCode, StringResources.promocode_faq_title,
            StringResources.promocode_faq_bullet_points, StringResources.promocode_faq_link, openURL)
        FaqSection(viewModel, PromoCodeFAQSection.GiftCard, StringResources.gift_card_faq_title,
            StringResources.gift_card_faq_bullet_points, StringResources.gift_card_faq_link, openURL)
    }
}

/** One help section: its title folds or unfolds it; unfolded, its text and its link show. */
@Composable
private fun FaqSection(
    viewModel: PromoViewModel,
    section: PromoCodeFAQSection,
    title: Int,
    text: Int,
    link: Int,
    openURL: (String) -> Unit,
) {
    // Each section collects the state itself instead of taking it from the caller, so it
    // recomposes on its own when the unfolded section changes.
    val state by viewModel.uiState.collectAsState()
    // True only when the shared value equals this section; None matches neither section, so both
    // stay folded. Example: with GiftCard stored, this reads false in the promo-code section and
    // true in the gift-card one.
    val expanded = state.expandedPromoCodeFAQSection == section
    Text(
        stringResource(title),
        style = MaterialTheme.typography.subtitle1,
        modifier = Modifier.fillMaxWidth().clickable {
            // Tapping an unfolded title stores None. Tapping a folded one stores this section,
            // which also folds the other, because only one value is kept.
            viewModel.state.value = viewModel.state.value.copy(
                expandedPromoCodeFAQSection = if (expanded) PromoCodeFAQSection.None else section,
            )
        },
    )
    if (expanded) {
        Text(stringResource(text))
        // The same string is the button's label and the URL passed to openURL.
        val url = stringResource(link)
        TextButton(onClick = { openURL(url) }) { Text(url) }
    }
}
