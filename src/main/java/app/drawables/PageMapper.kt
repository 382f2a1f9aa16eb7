package app.drawables

import analytics.asUiTracking
import android.app.Application
import android.support.v4.media.session.b_2
import androidx.appcompat.widget.B_2
import api.fentezo.models.ApiServicePage
import apimapping.ApiValidator
import app.crashlytics.ServicePageModel
import app.delivery.DeliveryInfo
import app.delivery.DeliveryRange
import app.order.model.TrackingPage
import app.pelrevex.FentezoButton
import app.drawables.BrowsePage
import com.lanbedor.fentezo.router.Destination
import injection.pagifyProvider
import app.drawables.NowOrLaterPage
import pricing.toUiPrice
import routing.fromApi
import servicedescription.ServiceDescription
import serviceheader.ServiceHeader
import servicepage.ServiceActivation
import servicepage.ServiceHero
import servicepage.ServicePackage
import servicepage.StepRow
import validation.requireField

/**
 * Turns an ApiServicePage into a UIServicePage. Each requireField guards a value that the next
 * lines use as non-null.
 */
internal class PageMapper(
    private val application: Application,
) : ApplyLayoutContinuation<ApiServicePage>(application) {

    /**
     * The store key is the location prefixed with "service_page-", so "home" looks up
     * "service_page-home".
     */
    override suspend fun fetchPage(location: String): ApiServicePage =
        application.pagifyProvider().current().fentezoStore.servicePage("service_page-$location")


    /**
     * This checks tracking on its own, separately from toUiPage, so either path can be called
     * without the other.
     */
    override fun ApiServicePage.toPageHeader(): TrackingPage {
        val apiTracking = tracking
        ApiValidator.requireField(apiTracking)
        return apiTracking.asUiTracking()
    }

    override fun ApiServicePage.toUiPage(): PageResult {
        val application = application
        val apiTracking = tracking
        ApiValidator.requireField(apiTracking)
        val trackingPage = apiTracking.asUiTracking()
        val apiHeader = header
        ApiValidator.requireField(apiHeader)
        // Missing header texts become empty strings, but missing media stays null, so the UI can
        // tell that no image was given.
        val title = apiHeader.title.orEmpty()
        val subtitle = apiHeader.subtitle.orEmpty()
        val headerDescription = apiHeader.description.orEmpty()
        val image = apiHeader.background?.let { B_2.S(it) }
        val animation = apiHeader.animation?.let { B_2.S(it) }
        val placeholder = apiHeader.placeholder?.let { B_2.S(it) }

        val serviceHeader = ServiceHeader(
            title = title,
            subtitle = subtitle,
            description = headerDescription,
            imageUrl = image,
            animationUrl = animation,
            placeholderUrl = placeholder,
        )

        val trackingProperties = trackingPage.serializers
        val apiOffers = offers
        ApiValidator.requireField(apiOffers)

        val packages = apiOffers.packages
        ApiValidator.requireField(packages)
        // Kotlin's min() and max() throw on an empty collection, so an empty deliveryRange gives
        // null instead. For example, [3, 5, 2] gives DeliveryRange(minimum = 2, maximum = 5).
        val prices = packages.deliveryRange.takeIf { collection -> collection.isNotEmpty() }?.let { durationInDays ->
            DeliveryRange(
                minimum = durationInDays.min(),
                maximum = durationInDays.max(),
            )
        }

        val priceRange = packages.serializers.let { it ->

            DeliveryRange(
                it.min(),
                it.max(),
            )
        }

        val deliveryInfo = DeliveryInfo(
            priceRange = priceRange,
            deliveryDays = prices,
        )


        // A null steps list gives an empty elements list, not a failure.
        val browsePage = run {
            BrowsePage(
                title = apiOffers.title.orEmpty(),
                banner = apiOffers.subtitle.orEmpty(),
                deliveryInfo = deliveryInfo,
                elements = apiOffers.steps?.map { offer ->
                    val buyButton = offer.buyButton
                    // No offer is skipped: each one must carry both a buy button and an offer
                    // button.
                    ApiValidator.requireField(buyButton)
                    val offerButton = offer.offerButton
                    ApiValidator.requireField(offerButton)
                    // Both buttons get the page-level tracking properties appended after their
                    // own.
                    ServicePackage(
                        title = offer.title.orEmpty(),
                        subtitle = offer.subtitle.orEmpty(),
                        description = offer.description.orEmpty(),
                        price = toUiPrice(offer.price, null),
                        label = offer.label?.let { B_2.Q(it) }.orEmpty(),
                        imageUrl = offer.image?.let { B_2.T(it, b_2.N(application)) },
                        buttonText = FentezoButton(
                            type = buyButton.text,
                            action = buyButton.navigation?.let { Destination.fromApi(it) },
                            analyticsProperties = buyButton.trackingProperties + trackingProperties
                        ),
                        cameOfferButton = FentezoButton(
                            type = offerButton.text,
                            action = offerButton.navigation?.let { Destination.fromApi(it) },
                            analyticsProperties = offerButton.trackingProperties + trackingProperties,
                        ),
                    )
                }.orEmpty(),
            )
        }

        val serviceSteps = run {
            val apiSteps = steps
            ApiValidator.requireField(apiSteps)

            NowOrLaterPage(
                title = apiSteps.title.orEmpty(),
                steps = apiSteps.steps?.map { step ->
                    StepRow(
                        title = step.title.orEmpty(),
                        description = step.description.orEmpty(),
                        imageUrl = step.image?.let { B_2.T(it, b_2.N(application)) },
                    )
                }.orEmpty(),
            )
        }


        val serviceDescription = run {

            val apiDescription = description
            ApiValidator.requireField(apiDescription)
            val descriptionButton = apiDescription.textButton
            // The description button is required even though the items may be absent.
            ApiValidator.requireField(descriptionButton)

            ServiceDescription(
                title = apiDescription.title.orEmpty(),
                elements = apiDescription.items?.map { item ->
                    StepRow(
                        title = item.title.orEmpty(),
                        description = item.description.orEmpty(),
                        imageUrl = item.image?.let { B_2.S(it) },
                    )
                }.orEmpty(),
                descriptionButton = descriptionButton,
            )
        }


        val serviceActivation = run {

            val apiActivation = activation
            ApiValidator.requireField(apiActivation)
            val activationButton = apiActivation.button
            ApiValidator.requireField(activationButton)

            // Unlike the offer buttons, the activation button gets no analytics properties.
            ServiceActivation(
                title = apiActivation.title.orEmpty(),
                description = apiActivation.description.orEmpty(),
                button = FentezoButton(
                    type = activationButton.text,
                    action = activationButton.navigation?.let { Destination.fromApi(it) },
                ),
            )
        }


        // The hero section is optional: with no heroImage, serviceHero is null. If one is present,
        // it must have both a button and a large image.
        val serviceHero = heroImage?.let { rawHeroImage ->
            val heroButton = rawHeroImage.button
            ApiValidator.requireField(heroButton)
            val largeImage = rawHeroImage.largeImage?.let { B_2.S(it) }
            // The check runs after the B_2.S conversion, so a null result at that point is also
            // rejected.
            ApiValidator.requireField(largeImage)
            ServiceHero(
                image = largeImage,
                button = heroButton.let { rButton ->
                    FentezoButton(
                        type = rButton.text,
                        action = rButton.navigation?.let { Destination.fromApi(it) },
                    )
                },
                title = rawHeroImage.title.orEmpty(),
            )
        }

        // Every section except the hero has passed requireField by this point.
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
