/*
 * Place search event carrying a typed address string as its payload.
 */
package app.placeresult

class AddressInputEvent(
    val inputAddress: String,
) : PlaceSearchEvent()
