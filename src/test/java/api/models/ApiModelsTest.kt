/*
 * Decodes API payloads with the app's Json setup and with a Gson adapter: a session envelope
 * wrapping a user and a wallet, an article options object read by a custom deserializer, and a
 * content cell with a cropped picture. The envelope is also re-encoded to check that a second
 * round gives the same text.
 */
package api.models

import com.google.gson.GsonBuilder
import com.lanbedor.apis.lanbedor.resps_article.CZResArticleEditOptionDeserializer
import com.lanbedor.apis.lanbedor.resps_article.CZResArticleOptionsArray
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContentCell
import httpclient.JSON_CONFIG
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The API envelopes decode with the app's own Json setup and serializers. */
class ApiModelsTest {

    private val json = Json(builderAction = JSON_CONFIG)
    /**
     * The envelope's payload type is String, matching the sample's plain response value.
     */
    private val envelope = ApiResponse.serializer(String.serializer())

    /**
     * Builds a response whose user details carry the given wallet JSON, so a test can vary only
     * the wallet.
     */
    private fun details(wallet: String) = """{"response":"ok","error":null,"developer_warnings":null,"session":{"lanbedor_token":null,"fotom_token":null,"fotom_gallery_token":null,
        "user":{"id":"7","guest":false,"details":{"email":"a@b.c","firstname":"Ana","lastname":null,"gender":null,"has_children":true,"photo_count":12,
        "birth":null,"sponsor_promo_code":"ANA5","opt_in":false,"wallet":$wallet,"referral_amount":null}}}}"""

    @Test
    fun sessionUserDecodesThroughItsSerializers() {
        val response = json.decodeFromString(envelope, details("""{"currency":"EUR","formatted_price":"0,00 €"}"""))
        val user = response.session!!.user!!
        assertEquals("7", user.id)
        // photo_count is read into photoCount.
        assertEquals(12, user.details!!.photoCount)
        // cents is the one optional key of an amount and reads 0 when absent
        assertEquals(0, user.details!!.wallet!!.cents)
        // The wallet's currency key is read into currencyCode3.
        assertEquals("EUR", user.details!!.wallet!!.currencyCode3)
        val encoded = json.encodeToString(envelope, response)
        // Compared with itself after one more decode, since the sample's spacing and key order
        // differ from the encoder's.
        assertEquals(encoded, json.encodeToString(envelope, json.decodeFromString(envelope, encoded)))
        // the app's Json reads an absent nullable key as null instead of failing
        val referral = json.decodeFromString(envelope, details("""{"cents":500}""")).session!!.user!!.details!!.wallet!!
        assertEquals(500 to null, referral.cents to referral.currencyCode3)
    }

    @Test
    fun articleOptionsObjectBecomesTaggedOptions() {
        val gson = GsonBuilder().registerTypeAdapter(CZResArticleOptionsArray::class.java, CZResArticleEditOptionDeserializer).create()
        val options = gson.fromJson("""{"color":{"value":"red","quantity":2},"gift":{"value":"yes"}}""", CZResArticleOptionsArray::class.java).options
        // Each key of the options object becomes one option tagged with that key, in the object's
        // order; a missing quantity reads 0, as for gift.
        assertEquals(listOf("color" to 2, "gift" to 0), options.map { it.tag to it.quantity })
        assertEquals("red", options[0].value)
    }

    @Test
    fun contentCellPictureDecodesWithItsCroppingObject() {
        val cell = json.decodeFromString(ApiKustomContentCell.serializer(), """{"cell_key":"c1","editable_pictures":[{"editable_picture_key":"p1",
            "selection_photo_key":"s1","filter_tag":"none","cropping":{"x":0,"y":0,"width":10,"height":10,"rotation":90,"default":false}}]}""")
        val picture = cell.editablePictures!!.single()
        // The cropping object nests inside the picture, and its rotation of 90 is read as an Int.
        assertEquals("s1" to 90, picture.selectionPhotoKey to picture.cropping?.rotation)
    }
}
