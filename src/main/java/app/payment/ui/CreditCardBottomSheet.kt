/*
 * Shows a card-entry form in an expanded bottom sheet and keeps every keystroke in the view
 * model's state. onCreateView packs the layout's views into a PageEditorBinding, and the extension
 * properties at the end of the file read them back under card-form names. onViewCreated collects
 * the view model's state, which drives the review button, the checkbox and the field errors. It
 * also collects the view model's events, which open the CVV help. Each text watcher writes into
 * that same state and asks for validation. onPaymentSelected passes a payment method to the parent
 * fragment or the activity.
 */
package app.payment.ui

import app.binding.PageEditorBinding
import app.resources8.LayoutIds
import app.resources8.R
import app.resources8.ViewIds
import com.bumptech.glide.ColorTone
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CreditCardBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists; the
     * state collector checks for null before touching views.
     */
    internal var binding: PageEditorBinding? = null

    /**
     * Scoped to this fragment. The factory's second argument 0 selects CreditCardViewModel, so a
     * different number would hand another view model class to this property.
     */
    internal val viewModel: CreditCardViewModel by viewModels {
        ViewModelFactory(requireActivity().application, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies a style only if it is set before the dialog is created, and
        // onCreate runs before onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithInputStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so this cast holds and gives
        // access to its behavior.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Open fully expanded, without the corner shape animation.
            behavior.disableShapeAnimations()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val viewRoot = inflater.inflate(LayoutIds.credit_card_bottom_sheet, container, false)
        // Id of the view being looked up; a missing view ends in the exception below.
        var id = ViewIds.btn_review_order
        // Each lookup leaves the block through return@run as soon as a view is missing, so return
        // root is reached only when all thirteen views exist. Otherwise id still holds the failing
        // lookup and control falls through to the throw.
        run {
            val btn_review_order = ColorTone.findChildViewById(viewRoot, id) as MaterialButton? ?: return@run
            id = ViewIds.check_box_remember_card
            val card_remember_checkbox = ColorTone.findChildViewById(viewRoot, id) as AppCompatCheckBox? ?: return@run
            id = ViewIds.input_edit_text_card_holder_name
            val card_holder_name_edit_text = ColorTone.findChildViewById(viewRoot, id) as TextInputEditText? ?: return@run
            id = ViewIds.input_edit_text_card_number
            val card_number_edit_text = ColorTone.findChildViewById(viewRoot, id) as TextInputEditText? ?: return@run
            id = ViewIds.input_edit_text_ccv
            val ccv_edit_text = ColorTone.findChildViewById(viewRoot, id) as TextInputEditText? ?: return@run
            id = ViewIds.input_edit_text_expiration_date
            val expiration_date_edit_text = ColorTone.findChildViewById(viewRoot, id) as TextInputEditText? ?: return@run
            id = ViewIds.input_layout_card_holder_name
            val card_holder_name_input_layout = ColorTone.findChildViewById(viewRoot, id) as TextInputLayout? ?: return@run
            id = ViewIds.input_layout_card_number
            val card_number_input_layout = ColorTone.findChildViewById(viewRoot, id) as TextInputLayout? ?: return@run
            id = ViewIds.input_layout_ccv
            val ccv_input_layout = ColorTone.findChildViewById(viewRoot, id) as TextInputLayout? ?: return@run
            id = ViewIds.input_layout_expiration_date
            val expiration_date_input_layout = ColorTone.findChildViewById(viewRoot, id) as TextInputLayout? ?: return@run
            id = ViewIds.iv_visa_mastercard_icon
            // The icon, the detail container and the title are checked only for presence, and the
            // binding does not keep them.
            ColorTone.findChildViewById(viewRoot, id) as ImageView? ?: return@run
            id = ViewIds.llc_credit_card_detail
            ColorTone.findChildViewById(viewRoot, id) as LinearLayoutCompat? ?: return@run
            id = ViewIds.tv_title
            ColorTone.findChildViewById(viewRoot, id) as TextView? ?: return@run
            // The layout's root must be a ConstraintLayout, or this cast throws.
            val root = viewRoot as ConstraintLayout
            // Argument order decides which binding field holds each view, and the getters at the
            // end of the file read them back by field, so swapping two arguments swaps what those
            // names return.
            binding = PageEditorBinding(
                root,
                btn_review_order,
                card_remember_checkbox,
                card_holder_name_edit_text,
                card_number_edit_text,
                ccv_edit_text,
                expiration_date_edit_text,
                card_holder_name_input_layout,
                card_number_input_layout,
                ccv_input_layout,
                expiration_date_input_layout,
                0
            )
            return root
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(viewRoot.resources.getResourceName(id)))
    }

    override fun onDestroyView() {
        // Cleared so the fragment stops holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events come from the view model's channel and are collected only while the fragment is
        // at least STARTED. ShowHelp is the only case handled, so any other event object passes
        // through without effect.
        viewModel.events
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .onEach { event ->
                    when (event) {
                        is CreditCardEvent.ShowHelp -> {
                            CvvHelpDialogContinuation(this, event).showCvvHelp()
                        }
                    }
                }
                .launchIn(lifecycleScope)

        // Because state is a StateFlow, each restart of collection first delivers the latest
        // state, which brings the views back in line with it.
        viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .onEach { state ->
                    val binding = binding ?: return@onEach
                    // The button follows validate's result, so it is enabled only when every
                    // required card field is non-blank.
                    binding.btnReviewOrder.isEnabled = state.isReviewOrderButtonEnabled
                    binding.checkBoxRememberCard.isVisible = state.isRememberedCheckboxVisible
                    with(state.creditCardErrors) {
                        // An empty message turns a field's error off, and any other text shows it.
                        binding.inputLayoutCardHolderName.showError(cardHolderNameError)
                        binding.inputLayoutCardNumber.showError(cardNumberError)
                        binding.inputLayoutCcv.showError(cvvError)
                        binding.inputLayoutExpirationDate.showError(expirationDateError)
                    }
                }
                .launchIn(lifecycleScope)

        // onCreateView sets binding before it returns, so this guard only unwraps the nullable
        // type.
        val binding = binding ?: return

        // A card number of 16 digits with 3 spaces is 19 characters. Typing one character at
        // offset 3, 8 or 13 appends a space: with "123" entered, typing "4" yields "1234 ".
        val creditCardNumberFilters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(19),
                SeparatorInputFilter(
                        maxLength = 19,
                        groupPositions = arrayOf(3, 8, 13),
                        separatorChar = ' '
                )
        )
        binding.inputEditTextCardNumber.filters = creditCardNumberFilters

        // "MM/YY" is 5 characters. Typing the second month digit at offset 1 appends the slash, so
        // "1" followed by "2" gives "12/".
        val expirationDateFilters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(5),
                SeparatorInputFilter(
                        maxLength = 5,
                        groupPositions = arrayOf(1),
                        separatorChar = '/'
                )
        )
        binding.inputEditTextExpirationDate.filters = expirationDateFilters

        watchCardFields(binding)
        binding.inputLayoutCcv.setEndIconOnClickListener(CardFormClickListener(this, 0))
        // Without a valid card the review button stays disabled through the state collector above,
        // so this listener only fires once all fields are filled.
        binding.btnReviewOrder.setOnClickListener(CardFormClickListener(this, 1))
    }

    /**
     * The card number, expiry ("MM/YY"), CVV and holder name fields: each writes its value into
     * state, clears only its own error and revalidates; a full field moves focus on to the next one.
     * The checkbox keeps whether to remember the card.
     */
    private fun watchCardFields(binding: PageEditorBinding) {
        binding.inputEditTextCardNumber.doAfterTextChanged {
            val value = it.toString()
            // 19 characters is a full card number with its three spaces, the same limit as the
            // length filter.
            if (value.length == 19) binding.inputLayoutExpirationDate.requestFocus()
            updateCard { state -> state.copy(creditCard = state.creditCard.copy(cardNumber = value), creditCardErrors = state.creditCardErrors.copy(cardNumberError = "")) }
        }
        binding.inputEditTextExpirationDate.doAfterTextChanged {
            val value = it.toString()
            if (value.length == 5) binding.inputLayoutCcv.requestFocus()
            // Before the slash is typed, split gives one part and the year falls back to empty.
            // For example, "1" gives month "1" and year "", while "12/3" gives "12" and "3".
            val parts = value.split("/")
            updateCard { state -> state.copy(creditCard = state.creditCard.copy(expirationMonth = parts[0], expirationYear = parts.getOrElse(1) { "" }), creditCardErrors = state.creditCardErrors.copy(expirationDateError = "")) }
        }
        binding.inputEditTextCcv.doAfterTextChanged {
            val value = it.toString()
            // Four characters moves focus on to the holder name.
            if (value.length == 4) binding.inputLayoutCardHolderName.requestFocus()
            updateCard { state -> state.copy(creditCard = state.creditCard.copy(cvv = value), creditCardErrors = state.creditCardErrors.copy(cvvError = "")) }
        }
        binding.inputEditTextCardHolderName.doAfterTextChanged {
            val value = it.toString()
            // The holder name is the last field, so no focus moves from it.
            updateCard { state -> state.copy(creditCard = state.creditCard.copy(cardHolderName = value), creditCardErrors = state.creditCardErrors.copy(cardHolderNameError = "")) }
        }
        // Remembering the card is not one of the fields validate checks, so this writes state
        // directly instead of going through updateCard.
        binding.checkBoxRememberCard.setOnCheckedChangeListener { _, isChecked ->
            val state = viewModel.mutableState.value
            viewModel.mutableState.value = state.copy(creditCard = state.creditCard.copy(rememberCard = isChecked))
        }
    }

    private fun updateCard(change: (CreditCardState) -> CreditCardState) {
        // The change maps the current state to a new one. validate must run after this write,
        // because it recomputes the review button from the card just stored.
        viewModel.mutableState.value = change(viewModel.mutableState.value)
        viewModel.validate()
    }

    /** Hands the entered card, as a payment method, to the sheet (or else the screen) that opened this one, and closes. */
    fun onPaymentSelected(paymentMethod: PaymentMethod) {
        (parentFragment as? PaymentMethodCallback ?: activity as? PaymentMethodCallback)?.onPaymentMethodSelected(paymentMethod)
        // The sheet closes even when neither the parent fragment nor the activity implements the
        // callback; the payment method is then simply dropped.
        dismiss()
    }

    companion object {
        /**
         * Disabling the error for an empty message hides the error line instead of showing an
         * empty one.
         */
        internal fun TextInputLayout.showError(error: String) {
            isErrorEnabled = error.isNotEmpty()
            this.error = error
        }
    }

}

// The card form's views in the binding's fields, in the order onCreateView hands them over.
internal val PageEditorBinding.btnReviewOrder get() = button
/**
 * Each getter casts the stored view back to the type onCreateView looked it up as.
 */
internal val PageEditorBinding.checkBoxRememberCard get() = backgroundView as AppCompatCheckBox
internal val PageEditorBinding.inputEditTextCardHolderName get() = titleView as TextInputEditText
internal val PageEditorBinding.inputEditTextCardNumber get() = subtitleView as TextInputEditText
internal val PageEditorBinding.inputEditTextCcv get() = dividerView as TextInputEditText
internal val PageEditorBinding.inputEditTextExpirationDate get() = captionView as TextInputEditText
internal val PageEditorBinding.inputLayoutCardHolderName get() = iconView as TextInputLayout
internal val PageEditorBinding.inputLayoutCardNumber get() = badgeView as TextInputLayout
internal val PageEditorBinding.inputLayoutCcv get() = shadowView as TextInputLayout
internal val PageEditorBinding.inputLayoutExpirationDate get() = overlayView as TextInputLayout
