/*
 * Checks that AppUtils.buildLaunchParams turns a server custo article, a fixed template and a
 * fixed content into the editor's launch parameters. Each test decodes one article JSON: product
 * "album-a4" (or a null slug), in stock or not, one switch product "album-a3" and one "gloss"
 * addon. It then builds with article id "42" and EDIT_FROM_DRAFT. The default locale is set per
 * test, because the expected content locale follows it, and it is restored after each test.
 */
package app.util2

import app.json.AppJson
import app.model.OpeningType
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.model.Amount
import com.lanbedor.shared.api.customization.models.article.ApiCustoArticle
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.util.Locale

/** The editor's launch parameters, built from the server's article as the custo launch does. */
class LaunchParamsBuildTest {
    /**
     * Captured when the instance is built, before any test changes the default, so restoreLocale
     * can put it back.
     */
    private val savedLocale = Locale.getDefault()
    /**
     * The template's id and the content's template_revision_id are both "t1", so the two match.
     */
    private val template = AppJson.json.decodeFromString<ApiKustomTemplatesRevision>(
        """{"id":"t1","definition":{},"asset_url_template":"u","status":"published"}""")
    private val content = AppJson.json.decodeFromString<ApiKustomContent>(
        """{"definition":{},"template_revision_id":"t1"}""")

    @After fun restoreLocale() = Locale.setDefault(savedLocale)

    /**
     * A null slug prints as the bare JSON literal null, since the let yields null inside the
     * string template.
     */
    private fun article(outOfStock: Boolean, slug: String? = "album-a4") = AppJson.json.decodeFromString<ApiCustoArticle>("""
        {"article":{"product":{"slug":${slug?.let { "\"$it\"" }},"is_out_of_stock":$outOfStock,
           "tracking":{"category_slug":"albums"}},"selected_addons":[{"slug":"gloss","price":{"cents":300,"currency_code_3":"EUR"}}]},
         "config":{"display_title":"Album","display_format":"A4","price":{"cents":2500,"currency_code_3":"EUR"},
           "min_page_count":20,"switch_products":[{"slug":"album-a3","price":{"cents":3500,"currency_code_3":"EUR"}}]}}""")

    private fun build(article: ApiCustoArticle) =
        AppUtils.buildLaunchParams("42", OpeningType.EDIT_FROM_DRAFT, template, content, false, article)

    @Test
    fun inStockProductComesFirstThenItsSwitchProducts() {
        // The French default locale is expected to give ContentLocale.FR at the end of this test.
        Locale.setDefault(Locale.FRANCE)
        val params = build(article(outOfStock = false))
        val config = params.productConfig
        assertEquals("album-a4", config.productSlug)
        assertEquals(Amount(2500, "EUR"), config.productInfo.price)
        // In stock, the product's own slug heads the switch list, followed by each of the config's
        // switch products.
        assertEquals(listOf("album-a4", "album-a3"), config.productSwitchInfos.map { it.productSlug })
        assertEquals(20, config.minPages)
        assertEquals(ContentLocale.FR, params.contentLocale)
        // The category comes from tracking.category_slug; the JSON has no subcategory, and
        // "unknown" is expected.
        assertEquals("albums" to "unknown", params.productCategory to params.productSubcategory)
        assertEquals(listOf("gloss"), params.selectedAddons.map { it?.slug })
        assertEquals(300, params.selectedAddons.single()?.price?.cents)
    }

    @Test
    fun outOfStockProductIsReplacedByTheFirstSwitchProduct() {
        // The German locale is expected to map to ContentLocale.EN (checked below), not to a
        // German one.
        Locale.setDefault(Locale.GERMANY)
        val params = build(article(outOfStock = true))
        // Out of stock, the first switch product's slug and price (3500) replace the config's,
        // while the title stays the config's display_title.
        assertEquals("album-a3", params.productConfig.productSlug)
        assertEquals(Amount(3500, "EUR"), params.productConfig.productInfo.price)
        assertEquals("Album", params.productConfig.productInfo.title)
        // The out-of-stock "album-a4" is no longer offered among the switch products.
        assertEquals(listOf("album-a3"), params.productConfig.productSwitchInfos.map { it.productSlug })
        assertEquals(ContentLocale.EN, params.contentLocale)
    }

    @Test
    fun missingProductSlugIsRefused() {
        // No locale is set here, so whatever the default was when the instance was built applies.
        val error = assertThrows(IllegalArgumentException::class.java) { build(article(false, slug = null)) }
        assertEquals("Missing product slug", error.message)
    }
}
