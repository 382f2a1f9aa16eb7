package auth

/** A single-input login step as its presenter sees it. */
interface AddressFormState {
    var presenter: LoginInputPresenter?

    fun setContinueButton(enabled: Boolean)
}
