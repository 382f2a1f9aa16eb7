package app.shipping

/** The Kotlin form of the state's copy, which callers use with named arguments. */
fun ShippingSpeedScreen.copy(loader: Boolean = this.loader, isExpress: Boolean = this.isExpress): ShippingSpeedScreen =
    ShippingSpeedScreen.`copy$default`(this, loader, isExpress, 0)
