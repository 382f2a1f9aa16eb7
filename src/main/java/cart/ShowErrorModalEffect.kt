/*
 * A CartEffect carrying CartErrorDialogState data for an error modal.
 */
package cart

data class ShowErrorModalEffect(val errorModalData: CartErrorDialogState) : CartEffect {
    override fun toString(): String {
        return "ShowErrorModal(errorModalData=$errorModalData)"
    }
}
