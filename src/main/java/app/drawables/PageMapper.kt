/*
 * Loads a service page from the back end and maps it into a UI page and an analytics header.
 * fetchPage returns the raw ApiServicePage, and the base class hands it back as untyped data to
 * toPageHeader or toUiPage. Each of these casts it back and runs a private extension that does the
 * mapping. Every required section passes through ApiValidator.requireField before it is read.
 * Missing texts become empty strings, and image references are turned into URLs. Buttons become
 * FentezoButton values with a destination and, for offer buttons, tracking properties.
 */
package app.drawables

import analytics.mapping.toAnalyticsEvent
import android.app.Application
import android.support.v4.media.session.TabletImages
import androidx.appcompat.widget.PageModelMappers
import api.fentezo.models.ApiServicePage
import validation.ApiValidator
import app.api3.SessionRepository
import app.crashlytics.ServicePageModel
import app.delivery.DeliveryInfo
import app.delivery.DeliveryRange
import app.order.model.TrackingPage
import app.pelrevex.FentezoButton
import com.lanbedor.fentezo.router.Destination
import app.fentezo.ui.fentezoStore
import pricing.toUiPrice
import router.fromApi
import servicedescription.ServiceDescription
import serviceheader.ServiceHeader
import servicepage.ServiceActivation
import servicepage.ServiceHero
import servicepage.ServiceOffers
import servicepage.ServicePackage
import servicepage.ServiceSteps
import servicepage.StepRow
import validation.requireField

/**
 * Overrides the three FentezoViewModel hooks. The mapping hooks expect the object that fetchPage
 * returned.
 */
internal class PageMapper(
    private val application: Application,
) : FentezoViewModel(application) {

    /**
     * The page of that name from the back end's service pages.
     */
    override suspend fun fetchPage(location: String): ApiServicePage {
        application.fentezoStore()
        // The location string is passed unchanged as the service to fetch.
        return SessionRepository.apiService.fetchService(location)
    }

    /**
     * Any data that is not an ApiServicePage makes this cast throw ClassCastException.
     */
    override fun toPageHeader(data: Any): TrackingPage = (data as ApiServicePage).toPageHeader()

    /**
     * Same cast as toPageHeader; it fails the same way for any other type.
     */
    override fun toUiPage(data: Any): PageResult = (data as ApiServicePage).toUiPage()


    /**
     * Reads only the tracking section, so a page with broken offers or steps still yields its
     * analytics header here.
     */
    private fun ApiServicePage.toPageHeader(): TrackingPage {
        val apiTracking = tracking
        ApiValidator.requireField(apiTracking)
        return apiTracking.toAnalyticsEvent()
    }

    /**
     * Builds the header, offers, steps, description, activation and optional hero sections in that
     * order, then wraps them in one UIServicePage. Every section except the hero is required. The
     * hero is null when heroImage is absent.
     */
    private fun ApiServicePage.toUiPage(): PageResult {
        val application = application
        val apiTracking = tracking
        ApiValidator.requireField(apiTracking)
        val trackingPage = apiTracking.toAnalyticsEvent()
        val apiHeader = header
        ApiValidator.requireField(apiHeader)
        // Missing header texts become empty strings instead of failing validation.
        val title = apiHeader.title.orEmpty()
        val subtitle = apiHeader.subtitle.orEmpty()
        val headerDescription = apiHeader.description.orEmpty()
        // Each optional header image stays null when absent, otherwise it is converted with
        // densityImageUrl.
        val image = apiHeader.background?.let { PageModelMappers.densityImageUrl(it) }
        val animation = apiHeader.animation?.let { PageModelMappers.densityImageUrl(it) }
        val placeholder = apiHeader.placeholder?.let { PageModelMappers.densityImageUrl(it) }

        val serviceHeader = ServiceHeader(
            title = title,
            subtitle = subtitle,
            description = headerDescription,
            imageUrl = image,
            animationUrl = animation,
            placeholderUrl = placeholder,
        )

        // Page-level tracking properties, or an empty value when absent, are combined with each
        // offer button's own properties further down.
        val trackingProperties = apiTracking.properties.orEmpty()
        val apiOffers = offers
        ApiValidator.requireField(apiOffers)

        val packages = apiOffers.packages
        ApiValidator.requireField(packages)
        // Kotlin's min() and max() throw on an empty collection, so an empty list of days gives
        // null instead. For example, [3, 5, 2] gives DeliveryRange(min = 2, max = 5).
        fun range(days: List<Int>) = days.takeIf { collection -> collection.isNotEmpty() }?.let { durationInDays ->
            DeliveryRange(
                min = durationInDays.min(),
                max = durationInDays.max(),
            )
        }

        // Delivery info is null when the offers carry no delivery range. Within it, each range is
        // null when its day list is empty. For example, standard [2, 4] with express [] gives
        // standard 2..4 and express null.
        val deliveryInfo = apiOffers.deliveryRange?.let {
            DeliveryInfo(
                standardDeliveryRange = range(it.standard),
                expressDeliveryRange = range(it.express),
            )
        }


        // Each package becomes one offer, in the order of the page.
        val browsePage = run {
            // The offers subtitle is shown as the banner.
            ServiceOffers(
                title = apiOffers.title.orEmpty(),
                banner = apiOffers.subtitle.orEmpty(),
                deliveryInfo = deliveryInfo,
                elements = packages.map { offer ->
                    val buyButton = offer.buyButton
                    // Both buttons are checked for each package inside the map. One package that
                    // lacks either button stops the whole page mapping.
                    ApiValidator.requireField(buyButton)
                    val offerButton = offer.offerButton
                    ApiValidator.requireField(offerButton)
                    // The image uses lightImageUrl with the tablet large-image flag. The price
                    // goes through toUiPrice with null as its second argument.
                    ServicePackage(
                        title = offer.title.orEmpty(),
                        subtitle = offer.subtitle.orEmpty(),
                        description = offer.description.orEmpty(),
                        price = toUiPrice(offer.price, null),
                        label = offer.label?.text.orEmpty(),
                        imageUrl = offer.image?.let { PageModelMappers.lightImageUrl(it, TabletImages.useLargeImages(application)) },
                        buttonText = FentezoButton(
                            text = buyButton.text,
                            destination = buyButton.navigation?.let { Destination.fromApi(it) },
                            trackingProperties = buyButton.trackingProperties + trackingProperties
                        ),
                        cameOfferButton = FentezoButton(
                            text = offerButton.text,
                            destination = offerButton.navigation?.let { Destination.fromApi(it) },
                            trackingProperties = offerButton.trackingProperties + trackingProperties,
                        ),
                    )
                },
            )
        }

        // The steps section is required, but a missing list of steps gives an empty list.
        val serviceSteps = run {
            val apiSteps = steps
            ApiValidator.requireField(apiSteps)

            // Step images use lightImageUrl with the tablet flag, while description items further
            // down use densityImageUrl.
            ServiceSteps(
                title = apiSteps.title.orEmpty(),
                steps = apiSteps.steps?.map { step ->
                    StepRow(
                        title = step.title.orEmpty(),
                        description = step.description.orEmpty(),
                        imageUrl = step.image?.let { PageModelMappers.lightImageUrl(it, TabletImages.useLargeImages(application)) },
                    )
                }.orEmpty(),
            )
        }


        val serviceDescription = run {

            val apiDescription = description
            // Both the description and its textButton are required. The button is passed through
            // as it is, not wrapped in a FentezoButton.
            ApiValidator.requireField(apiDescription)
            val descriptionButton = apiDescription.textButton
            ApiValidator.requireField(descriptionButton)

            ServiceDescription(
                title = apiDescription.title.orEmpty(),
                elements = apiDescription.items?.map { item ->
                    StepRow(
                        title = item.title.orEmpty(),
                        description = item.description.orEmpty(),
                        imageUrl = item.image?.let { PageModelMappers.densityImageUrl(it) },
                    )
                }.orEmpty(),
                descriptionButton = descriptionButton,
            )
        }


        val serviceActivation = run {

            val apiActivation = activation
            // The activation button gets text and destination only, with no tracking properties,
            // unlike the offer buttons.
            ApiValidator.requireField(apiActivation)
            val activationButton = apiActivation.button
            ApiValidator.requireField(activationButton)

            ServiceActivation(
                title = apiActivation.title.orEmpty(),
                description = apiActivation.description.orEmpty(),
                button = FentezoButton(
                    text = activationButton.text,
                    destination = activationButton.navigation?.let { Destination.fromApi(it) },
                ),
            )
        }


        // The hero is optional. When it is present, its button and converted large image are both
        // required.
        val serviceHero = heroImage?.let { rawHeroImage ->
            val heroButton = rawHeroImage.button
            ApiValidator.requireField(heroButton)
            val largeImage = rawHeroImage.largeImage?.let { PageModelMappers.densityImageUrl(it) }
            // The check runs after the PageModelMappers.densityImageUrl conversion, so a null result at that point is also
            // rejected.
            ApiValidator.requireField(largeImage)
            ServiceHero(
                image = largeImage,
                button = heroButton.let { rButton ->
                    FentezoButton(
                        text = rButton.text,
                        destination = rButton.navigation?.let { Destination.fromApi(it) },
                    )
                },
                title = rawHeroImage.title.orEmpty(),
            )
        }

        // The tracking section is mapped here a second time, just as toPageHeader maps it.
        return UIServicePage(
            ServicePageModel(
                header = serviceHeader,
                browsePage = browsePage,
                serviceSteps = serviceSteps,
                description = serviceDescription,
                activation = serviceActivation,
                heroImage = serviceHero,
                tracking = trackingPage,
            )
        )
    }
}
