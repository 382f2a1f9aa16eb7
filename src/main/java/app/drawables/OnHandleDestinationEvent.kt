/*
 * Address form state carrying a product page together with a router destination.
 */
package app.drawables

import com.lanbedor.fentezo.router.Destination
import fentezo.container.FentezoProductPage

data class OnHandleDestinationEvent(

    val fentezoProductPage: FentezoProductPage,
    val destination: Destination

) : AddressFormState
