/*
 * Gives each page model listed here a named serializer object that other serializers and
 * companions can point to. Each object uses Kotlin class delegation to the serializer the plugin
 * generates for its model, so its descriptor, encoding and decoding are exactly those of the
 * generated serializer. A change to a model's keys therefore changes how its object reads and
 * writes, with no edit here.
 */
package api.fentezo.models

import kotlinx.serialization.KSerializer

// The serializers that the companions and the hand-written serializers name, for the models whose
// serializer the plugin generates from their keys: each one hands on to that generated serializer.

internal object ApiActionSerializer : KSerializer<ApiAction> by ApiAction.serializer()
/**
 * The delegate expression is evaluated once, when the object is initialised, so each object holds
 * a single instance of the generated serializer and hands every call to it.
 */
internal object ApiAdaptativeColorSerializer : KSerializer<ApiAdaptativeColor> by ApiAdaptativeColor.serializer()
internal object ApiAlertMessageSerializer : KSerializer<ApiAlertMessage> by ApiAlertMessage.serializer()
internal object ApiAlertSerializer : KSerializer<ApiAlert> by ApiAlert.serializer()
internal object ApiAppBarSerializer : KSerializer<ApiAppBar> by ApiAppBar.serializer()
internal object ApiBrowsePageSerializer : KSerializer<ApiBrowsePage> by ApiBrowsePage.serializer()
internal object ApiButtonSerializer : KSerializer<ApiButton> by ApiButton.serializer()
internal object ApiChoiceItemSerializer : KSerializer<ApiChoiceItem> by ApiChoiceItem.serializer()
internal object ApiChoicePageSerializer : KSerializer<ApiChoicePage> by ApiChoicePage.serializer()
internal object ApiCollectionProductItemSerializer : KSerializer<ApiCollectionProductItem> by ApiCollectionProductItem.serializer()
internal object ApiCustomAmountSerializer : KSerializer<ApiCustomAmount> by ApiCustomAmount.serializer()
internal object ApiDensityImageSerializer : KSerializer<ApiDensityImage> by ApiDensityImage.serializer()
internal object ApiDescriptionItemSerializer : KSerializer<ApiDescriptionItem> by ApiDescriptionItem.serializer()
internal object ApiDescriptionSerializer : KSerializer<ApiDescription> by ApiDescription.serializer()
/**
 * Being internal, these objects are visible only within their module; code in another module has
 * to use a model's generated serializer() directly.
 */
internal object ApiDestinationSerializer : KSerializer<ApiDestination> by ApiDestination.serializer()
internal object ApiHeaderSerializer : KSerializer<ApiHeader> by ApiHeader.serializer()
internal object ApiHeroImageSerializer : KSerializer<ApiHeroImage> by ApiHeroImage.serializer()
internal object ApiImageSerializer : KSerializer<ApiImage> by ApiImage.serializer()
internal object ApiNowOrLaterItemSerializer : KSerializer<ApiNowOrLaterItem> by ApiNowOrLaterItem.serializer()
internal object ApiNowOrLaterPageSerializer : KSerializer<ApiNowOrLaterPage> by ApiNowOrLaterPage.serializer()
internal object ApiPricesSerializer : KSerializer<ApiPrices> by ApiPrices.serializer()
internal object ApiSectionHeroSerializer : KSerializer<ApiSectionHero> by ApiSectionHero.serializer()
internal object ApiSectionIconSerializer : KSerializer<ApiSectionIcon> by ApiSectionIcon.serializer()
internal object ApiSectionPhotoboothSerializer : KSerializer<ApiSectionPhotobooth> by ApiSectionPhotobooth.serializer()
internal object ApiServicePageSerializer : KSerializer<ApiServicePage> by ApiServicePage.serializer()
internal object ApiTextSerializer : KSerializer<ApiText> by ApiText.serializer()
internal object ApiTrackingPageSerializer : KSerializer<ApiTrackingPage> by ApiTrackingPage.serializer()
internal object CustoInfoSerializer : KSerializer<CustoInfo> by CustoInfo.serializer()
/**
 * This name drops the Api prefix: LabelSerializer handles ApiLabel, not alert.Label, so a search
 * by the model's name will not find it.
 */
internal object LabelSerializer : KSerializer<ApiLabel> by ApiLabel.serializer()
/**
 * Also named without the Api prefix: it handles ApiSectionIconItem.
 */
internal object SectionIconItemSerializer : KSerializer<ApiSectionIconItem> by ApiSectionIconItem.serializer()
/**
 * StepsSerializer handles ApiSteps, again without the Api prefix in its name.
 */
internal object StepsSerializer : KSerializer<ApiSteps> by ApiSteps.serializer()
