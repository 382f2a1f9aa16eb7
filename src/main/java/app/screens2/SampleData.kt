/*
 * Builds fixed sample lists once, in the object's init block, so every @JvmField list is filled
 * before it is first read and is shared by all readers. A 50-word placeholder text drawn from
 * b1.b_2.a feeds several samples, alongside short literal names, prices and URLs.
 */
package app.screens2

import Ya.ColorPalette

import app.pelrevex.FentezoButton

import com.lanbedor.fentezo.page.elements.CollectionProductItem
import com.lanbedor.fentezo.page.elements.SectionCollectionProducts

import fentezo.container.Banner
import fentezo.container.ChoiceElement
import fentezo.container.PageHeader
import fentezo.container.SimpleElement
import fentezo.container.TitledDestination

import alert.Label

/**
 * Sample content for previews.
 */
object SampleData {
    @JvmField
    val collectionProducts: List<CollectionProductItem>
    @JvmField
    val productSamples: List<Banner>
    @JvmField
    val productOptionSamples: List<ChoiceElement>
    @JvmField
    val linkSamples: List<SimpleElement>
    @JvmField
    val buttonSamples: List<TitledDestination>

    init {
        // 50 placeholder words taken in turn from the source word list
        var wordsUsed = 0
        val sourceSize: Int = b1.b_2.a.size
        val shortText: String = sequenceOf(
            generateSequence { b1.b_2.a[wordsUsed++ % sourceSize] }.take(50).joinToString(" ")
        ).first()
        val priceWithDiscount: String = "10$"
        val price: String = "8$"
        val label: String = "Big and shiny"
        val name: String = "Lorem"
        // Pairs an enabled item that has a label with a disabled item that has none. The two items
        // write their prices in different formats, "8$" against "$8".
        collectionProducts = listOf(
            CollectionProductItem(name, price, priceWithDiscount, label, null, null, Label(null, "clock", "-4%"), isDisabled = false),
            CollectionProductItem(name, "$8", "$10", label, null, null, null, isDisabled = true)
        )
        SectionCollectionProducts("title", collectionProducts)
        // Three banners: an enabled one with the long placeholder text and a label, a disabled one
        // with both price fields set, and a disabled one with an empty first text.
        productSamples = listOf(
            Banner(shortText, "Lorem", null, "19€", null, null, label = Label(ColorPalette.red45, "Perfect", "Best Seller"), isDisabled = false),
            Banner("Un template personnalisable contenant de 1 à 35 photos", "Photo sur toile", "19€", "19€", null, null, null, isDisabled = true),
            Banner("", "Photo sur toile sans description", null, "19€", null, null, null, isDisabled = true)
        )
        // Covers single choice with the clear button active against multi-choice with it inactive.
        // The second choice also has empty strings in two of its text fields.
        productOptionSamples = listOf(
            ChoiceElement("choice1", name, "10$", "Format", "10€", null, null, null, isMultiChoice = false, isActive = false, isClearChoiceButtonActivated = true),
            ChoiceElement("choice2", name, "10$", "", "", null, null, null, isMultiChoice = true, isActive = false, isClearChoiceButtonActivated = false)
        )
        // The two links differ only in whether both URL arguments are set or null.
        linkSamples = listOf(
            SimpleElement(name, shortText, "https://link.com", "https://link.com", FentezoButton("Click me", null, emptyMap())),
            SimpleElement(name, shortText, null, null, FentezoButton("Click me", null, emptyMap()))
        )
        mutableListOf(
            PageHeader("https://link.com", "https://link.com", name, shortText),
            PageHeader("https://link.com", "https://link.com", name, shortText)
        )
        // The second button takes the 50-word placeholder text as its first argument, where the
        // first button takes the short name.
        buttonSamples = listOf(
            TitledDestination(name, "https://link.com", null),
            TitledDestination(shortText, "https://link.com", null)
        )
    }
}
