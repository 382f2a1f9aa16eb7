/*
 * Address form state carrying only the product page it concerns.
 */
package app.drawables

import fentezo.container.FentezoProductPage

data class OnNextEvent(


    val fentezoProductPage: FentezoProductPage

) : AddressFormState
