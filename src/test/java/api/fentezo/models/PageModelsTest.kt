/*
 * Decodes sample JSON for the browse, container and service page models with the app's Json
 * settings and each model's own serializer, then checks that values land on Kotlin properties
 * whose names often differ from the JSON keys. Shared fragments build the samples: an image with
 * only a light variant, and a navigation helper. A container sample without its slug must fail,
 * and browse and container pages must re-encode to a fixed form.
 */
package api.fentezo.models

import app.json.JsonConfigurer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * Decodes the server-driven page shapes (home/catalog browse pages, container and service pages)
 * with the app's JSON settings and the models' own serializers.
 */
class PageModelsTest {
    private val json = Json(builderAction = JsonConfigurer)

    /**
     * Only the light variant is filled and dark is an explicit null, so the tests read images
     * through lightImage.
     */
    private val image = """{"light":{"small":"s.png","large":"l.png"},"dark":null}"""
    /**
     * Decodes to ApiDestination; nav("catalog", "catalog") becomes ApiDestination("catalog",
     * "catalog").
     */
    private fun nav(type: String, dest: String) = """{"type":"$type","destination":"$dest"}"""

    /**
     * Sections appear as objects, as lists and as explicit nulls, so each shape is decoded from
     * one sample.
     */
    private val browse = """{"tracking":{"screen_group":"home","screen_name":"home","properties":{}},
      "displayed_sections":["section_hero","section_collections","section_icons","section_collection_products"],
      "banners":[{"color":{"light":"#FFF","dark":"#000"},"text":{"short":"Free","long":"Free delivery"},"on_click":${nav("catalog", "catalog")}}],
      "app_bar":{"text":"Hello","display_type":"logo"},
      "section_collection_products":{"app_description":"Best sellers","items":[{"product_tag":"book","title":"Book","image":$image,
        "price":{"eur":"9 €","usd":"$9","gbp":"£8"},"striked_price":null,"app_description":"Hardcover","navigation":${nav("product_page", "book")},
        "label":null,"alerts":[{"label":{"icon":"i","text":"New","color":"#F00"},"message":null,"start_at":null,"end_at":null}],"is_out_of_stock":false}]},
      "section_category_products":null,
      "section_collections":{"title":"Collections","items":[{"title":"Albums","image":$image,"navigation":${nav("category_page", "albums")}}]},
      "section_photobooth":null,
      "section_icons":{"title":"Why us","subtitle":null,"items":[{"title":"Fast","subtitle":"3 days","image":$image}]},
      "section_hero":[{"title":"Hi","subtitle":"There","image":$image,"button":{"text":"Go","navigation":${nav("catalog", "catalog")}}}],
      "section_catalog":[{"title":"Prints","image":$image,"navigation":${nav("category_page", "prints")}}]}"""

    /**
     * delivery holds number lists of different lengths, two entries for standard and one for
     * express.
     */
    private val container = """{"banners":null,"carousel":[{"image":{"small":"c.png","large":"c-l.png"},"video_url":null}],
      "label":null,"is_out_of_stock":null,"title":"Calendars","price":null,"striked_price":null,"app_description":"Twelve months",
      "container_button":{"text":"Create","navigation":${nav("now_or_later_page", "calendar-start")}},"consumable_button":null,
      "section_cross_sells":{"title":"More","subtitle":"You may like","items":[{"title":"Mug","image":$image,"navigation":${nav("product_page", "mug")}}]},
      "tracking":{"screen_group":"container_page","screen_name":"calendars","properties":{}},"slug":"calendars","alerts":null,
      "delivery":{"standard":[3,5],"express":[1]}}"""

    @Test
    fun browsePageDecodesEverySectionShape() {
        val page = json.decodeFromString(ApiBrowsePage.serializer(), browse)
        assertEquals("home", page.trackingPage?.screenName)
        assertEquals("section_collections", page.displayedSections?.get(1))
        // on_click becomes onClick, an ApiDestination of the navigation's type and destination.
        assertEquals(ApiDestination("catalog", "catalog"), page.banners?.first()?.onClick)
        assertEquals("logo", page.appBar?.displayType)
        val product = page.sectionCollectionProducts!!.items!!.single()
        // app_description is read into description, on the section as on its items.
        assertEquals("Best sellers", page.sectionCollectionProducts!!.description)
        assertEquals("Hardcover", product.description)
        assertEquals("New", product.alerts?.single()?.label?.text)
        val collections = page.sectionCollection!!
        // Collection items decode as ContainerData: title becomes name, the image sits under meta
        // and the navigation under content.
        val albums = collections.values.single() as ContainerData
        assertEquals("Collections", collections.label)
        assertEquals("Albums", albums.name)
        assertEquals("l.png", albums.meta.lightImage.large)
        assertEquals("albums", albums.content.destination)
        assertEquals("3 days", page.sectionIcons?.items?.single()?.subtitle)
        assertEquals("Go", page.sectionHero?.single()?.button?.text)
        assertEquals("prints", page.sectionCatalog?.single()?.navigation?.destination)
    }

    @Test
    fun containerPageReadsCarouselCrossSellAndDelivery() {
        val page = json.decodeFromString(ApiContainerPage.serializer(), container)
        assertEquals("c-l.png", page.carousel?.single()?.image?.large)
        assertEquals("Twelve months", page.description)
        assertEquals("calendar-start", page.containerButton?.navigation?.destination)
        // The cross-sell section's title is read as id and its subtitle as title.
        assertEquals("More", page.crossSell?.id)
        assertEquals("You may like", page.crossSell?.title)
        // Cross-sell items decode as ArrayData, whose extra holds the navigation.
        assertEquals("mug", (page.crossSell?.items?.single() as ArrayData).extra.destination)
        assertEquals("calendars", page.apiTracking?.screenName)
        assertEquals(listOf(3, 5), page.deliveryRange?.standard)
        assertEquals("calendars", page.slug)
    }

    @Test
    fun pageWithoutItsRequiredKeyIsRejected() {
        assertThrows(SerializationException::class.java) {
            // The removed text must match the sample exactly, comma included; what remains is
            // still valid JSON that only lacks slug, so the failure comes from that key.
            json.decodeFromString(ApiContainerPage.serializer(), container.replace("\"slug\":\"calendars\",", ""))
        }
    }

    @Test
    fun servicePageReadsOffersStepsAndButtonDefaults() {
        val page = json.decodeFromString(ApiServicePage.serializer(), """{"tracking":null,"header":{"title":"Box"},
          "offer":{"title":"Offers","subtitle":null,"delivery_range":null,"items":[{"mobile_images":$image,"label":null,"title":"6 months",
            "subtitle":null,"description":null,"price":{"eur":"59 €"},"buy_button":{"text":"Buy","navigation":${nav("url", "buy")}},
            "offer_button":{"text":"Offer","navigation":null,"tracking_properties":{"months":"6"}}}]},
          "steps":{"title":"How","items":[{"mobile_images":$image,"title":"Pick","description":"photos"}]},
          "activation":{"title":"Gift","description":null,"button":null}}""")
        // offer.items is read into offers.packages, and each item's mobile_images into image.
        val offer = page.offers!!.packages!!.single()
        assertEquals("l.png", offer.image?.lightImage?.large)
        assertEquals("59 €", offer.price?.eur)
        // buy_button has no tracking_properties key, so the property falls back to an empty map;
        // offer_button's map is read as given.
        assertEquals(emptyMap<String, String>(), offer.buyButton?.trackingProperties)
        assertEquals(mapOf("months" to "6"), offer.offerButton?.trackingProperties)
        // steps.items is read into steps.steps.
        assertEquals("Pick", page.steps?.steps?.single()?.title)
        assertEquals("Gift", page.activation?.title)
    }

    @Test
    fun encodedPagesDecodeToTheSameContent() {
        fun <T> stable(serializer: KSerializer<T>, input: String) {
            // The first encoding is compared with a second round rather than with the input, since
            // the sample's spacing, key order and nulls need not match what the encoder writes.
            val once = json.encodeToString(serializer, json.decodeFromString(serializer, input))
            assertEquals(once, json.encodeToString(serializer, json.decodeFromString(serializer, once)))
        }
        stable(ApiBrowsePage.serializer(), browse)
        stable(ApiContainerPage.serializer(), container)
    }
}
