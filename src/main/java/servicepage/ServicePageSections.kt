package servicepage

import app.delivery.DeliveryInfo
import app.pelrevex.FentezoButton
import pricing.UiPrice

/** One offer of a service page, with its buy and offer buttons. */
data class ServicePackage(
    val title: String,
    val subtitle: String,
    val description: String,
    val price: UiPrice,
    val label: String,
    val imageUrl: String?,
    val buttonText: FentezoButton,
    val cameOfferButton: FentezoButton,
)

/** The offers section of a service page: its packages and their delivery times (null when not given). */
data class ServiceOffers(
    val title: String,
    val banner: String,
    val deliveryInfo: DeliveryInfo?,
    val elements: List<ServicePackage>,
)

/** The steps section of a service page. */
data class ServiceSteps(
    val title: String,
    val steps: List<StepRow>,
)

/** One row of the steps or of the description: a title, a text and an image. */
data class StepRow(
    val title: String,
    val description: String,
    val imageUrl: String?,
)

/** The activation section: what the button does is where it leads. */
data class ServiceActivation(
    val title: String,
    val description: String,
    val button: FentezoButton,
)

/** The hero image of a service page with its button. */
data class ServiceHero(
    val image: String,
    val button: FentezoButton,
    val title: String,
)
