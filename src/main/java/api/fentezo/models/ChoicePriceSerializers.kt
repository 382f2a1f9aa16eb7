package api.fentezo.models

import kotlinx.serialization.KSerializer

// The serializers that the companions and ApiProductPageSerializer name for the price choices;
// each one hands on to the serializer the plugin generates from the model's keys.
internal object ApiChoicePriceSerializer : KSerializer<ApiChoicePrice> by ApiChoicePrice.serializer()
internal object ApiMultiChoicePricesSerializer : KSerializer<ApiMultiChoicePrices> by ApiMultiChoicePrices.serializer()
