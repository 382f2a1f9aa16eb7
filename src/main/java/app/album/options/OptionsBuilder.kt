/*
 * Turns a customization template and its pages into option models for the editor. These are global
 * option categories with a price fetched for each value, a colour choice for one page, and a
 * layout choice with category headers and preview pages. The builder keeps only its context,
 * template and product list, so the same instance can serve several pages. The layout path runs
 * from buildLayoutOption through buildLayoutItem to buildLayoutResult, which builds each preview.
 * The companion object checks whether a presentation applies to a product.
 */
package app.album.options

import android.content.Context
import app.custo5.PhotoSlotBuilder
import app.page.MockPageViewData
import app.page.PageViewData
import app.page.PlaceHolder
import app.resources3.DrawableResources
import app.resources3.StringResources
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.ColorAlignmentException
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.LayoutCategory
import com.lanbedor.kustom.engine.model.dataholders.PresentationDefinition
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.logging.Logger
import photos.PhotoRepository
import pricing.fetchProductOptionPrice
import com.lanbedor.kustom.model.Option
import com.lanbedor.kustom.model.dataholders.OptionCategory
import kustom.option.model.PricingMode

class OptionsBuilder(
	val context: Context,
	private val template: CustoTemplate,
	private val productSwitchInfos: List<ProductInfo>,
) {
	/**
	 * Categories keep template order; each suspend pricing call inside map runs one after another,
	 * not concurrently.
	 */
	suspend fun buildOptions(): ImmutableList<GlobalOption> {
		val optionCategories = template.options
		return optionCategories.map { optionCategory -> buildOption(optionCategory) }.toImmutableList()
	}

	/**
	 * A front cover's colour must also suit the back cover and spine, so their layouts join the
	 * check; a missing one is dropped by listOfNotNull.
	 */
	fun buildColorOption(page: ContentPage, content: CustoContent): UIOption? {
		val allPages = if (page.isOfDisplayType(DisplayType.FRONT_COVER)) {
			listOf(page) + listOfNotNull(
				content.extractFirstPage(DisplayType.BACK_COVER),
				content.extractFirstPage(DisplayType.SPINE)
			)
		} else {
			listOf(page)
		}
		val allLayouts = allPages.map { it.layout }
		val pageLayout = page.layout

		// The intersection keeps the page's own colour order; front [red, blue, green], back
		// [blue, red], spine [red] gives [red]; the list is never empty because the page itself
		// comes first.
		var intersection = allLayouts.first().availableColors
		(1..allLayouts.lastIndex).forEach { index ->
			intersection = intersection.filter { it in allLayouts[index].availableColors }
		}

		// A colour counts as selected only when every involved layout currently uses it, so covers
		// whose colours differ show no selection.
		val options = intersection.map { color ->
			Color(
				key = color.colorKey,
				color = android.graphics.Color.parseColor(color.themeColorHex),
				isSelected = allLayouts.all { it.colorKey == color.colorKey }
			)
		}

		// Logs when covering the back cover and spine removed some of the front cover's colours;
		// the option is still built from the shared ones.
		if (template.type.isBook &&
			page.isOfDisplayType(DisplayType.FRONT_COVER) &&
			pageLayout.availableColors.size != options.size
		) {
			Logger.log(
				tag = "OptionsUseCase",
				message = "Spine and back cover don't have same color as front Cover",
				throwable = ColorAlignmentException(
					custoTemplateId = template.id,
					frontCoverId = allLayouts.getOrNull(0)?.identifier.orEmpty(),
					backCoverId = allLayouts.getOrNull(1)?.identifier.orEmpty(),
					spineId = allLayouts.getOrNull(2)?.identifier.orEmpty()
				)
			)
		}

		// With one shared colour or none there is nothing to choose, so the option is hidden.
		return if (options.size > 1) {
			UIOption(
				Header(
					type = HeaderType.COLOR,
					label = context.getString(StringResources.color_option_title),
					asset = DrawableResources.ic_options_24
				),
				options,
				null
			)
		} else {
			null
		}
	}

	suspend fun buildLayoutOption(pageIdentifier: String, page: ContentPage, content: CustoContent): UIOption? {
		val layouts = template.getCompatibleLayouts(page, content).let { allAvailableLayouts ->
			if (template.type == CustoType.PRINT) {
				// Print templates offer only layouts with the same rotation as the page's current
				// one.
				allAvailableLayouts.filter { it.isRotated == page.layout.isRotated }
			} else {
				allAvailableLayouts
			}
		}
		// Fewer than two layouts means no choice, so null hides the option.
		return if (layouts.size > 1) {
			val hasCategory = layouts.any { it.category != null }
			val filledPhotoSlotsSize = page.filledPhotoSlots.size
			// Items mix LayoutCategory headers and ContentLayout entries, hence the Any list.
			val items = if (hasCategory) {
				val layoutsWithoutCategory = layouts.filter { it.category == null }
				// A category header is inserted each time the category order changes
				var lastOrder = -1
				// After sorting, a header is emitted whenever the order value differs from the
				// previous one; orders [1, 1, 2] give [cat1, L, L, cat2, L], and two categories
				// sharing an order share one header.
				val orderedLayouts = layouts.filter { it.category != null }
					.sortedWith(LayoutCategoryComparator())
					.fold(mutableListOf<Any>()) { acc, layout ->
						val category = requireNotNull(layout.category)
						acc.apply {
							if (category.order != lastOrder) {
								lastOrder = category.order
								add(category)
							}
							add(layout)
						}
					}
				// Uncategorised layouts go last under an "other" header whose order is -1 and
				// photoCount is null, so the selection below can never pick it.
				if (layoutsWithoutCategory.isNotEmpty()) {
					orderedLayouts.add(
						LayoutCategory(
							name = context.getString(StringResources.layout_category_other),
							order = -1,
							photoCount = null
						)
					)
					orderedLayouts.addAll(layoutsWithoutCategory)
				}
				orderedLayouts
			} else {
				layouts
			}
			val currentLayout = page.layout

			// Anything that is neither a layout nor a category is dropped; each layout builds its
			// preview here.
			val layoutItems = items.mapNotNull { item ->
				when (item) {
					is ContentLayout -> {
						buildLayoutItem(item, context, pageIdentifier, currentLayout, content.title)
					}

					is LayoutCategory -> Category(item)
					else -> null
				}
			}

			// The index points at a Category header in layoutItems, not at a layout; it is null
			// without categories or without a match.
			val selectedIndex = if (hasCategory) {
				// with no photo in the page, select the category for layouts without photos
				if (filledPhotoSlotsSize == 0) {
					layoutItems.indexOfFirst { it is Category && it.category.photoCount == 0 }.takeIf { it >= 0 }
				} else {
					// default behaviour is to select the first category that has at least as many photo slots as there are photos in the page
					val firstCategoryIndex = layoutItems
						.indexOfFirst { it is Category && (it.category.photoCount ?: -1) >= filledPhotoSlotsSize }
					firstCategoryIndex.takeIf { it >= 0 }
				}
			} else {
				null
			}
			UIOption(
				Header(
					type = HeaderType.LAYOUT,
					label = context.getString(StringResources.layout_option_title),
					asset = DrawableResources.ic_kustom_layout_24
				),
				layoutItems,
				selectedIndex
			)
		} else {
			null
		}
	}

	/**
	 * Each possible value becomes an Option priced in FREE mode against the product list, in the
	 * category's value order.
	 */
	private suspend fun buildOption(option: OptionCategory): GlobalOption {
		val header = OptionHeader2(
			label = option.title,
			asset = option.assetUrl
		)
		val items = option.possibleValues.map { possibleValueKey ->
			Option(
				category = option,
				value = possibleValueKey
			).let { templateOption ->
				fetchProductOptionPrice(
					option = templateOption,
					context = context,
					products = productSwitchInfos,
					mode = PricingMode.FREE
				)
			}
		}.toImmutableList()
		return GlobalOption(
			header = header,
			values = items
		)
	}

	/**
	 * The item is selected when its identifier equals that of the page's current layout.
	 */
	private suspend fun buildLayoutItem(
		layout: ContentLayout,
		context: Context,
		identifier: String,
		other: ContentLayout,
		title: String
	): Layout {
		return Layout(
			layoutId = layout.identifier,
			skeleton = buildLayoutResult(context, identifier, layout, template, title),
			tag = layout.tag?.let { Tag(it.name, it.assetPath, it.backgroundColor, it.fontColor) },
			isSelected = other.identifier == layout.identifier
		)
	}

	/**
	 * The layout's preview: its first colour set's background and tints, its photo slots with
	 * placeholders, and its mask; the photos are tied to no page and react to no tap.
	 */
	private suspend fun buildLayoutResult(
		context: Context,
		articleId: String,
		layout: ContentLayout,
		template: CustoTemplate,
		languageCode: String,
	): MockPageViewData {
		// The layout must have at least one colour set, as first() throws on an empty list.
		val colors = layout.availableColors.first()
		val photos = PhotoSlotBuilder.collectPhotos(
			articleId, layout, "", PlaceHolder(0, 0, false), 1, languageCode, false,
			template.availableShapes, colors.tintColors, template.availableAssets,
			PhotoRepository(context, articleId), true, null,
		)
		// The ratio is width over height, so a layout 200 wide and 100 high gives 2.0.
		return MockPageViewData(
			PageViewData(
				identifier = "",
				pageRatio = layout.widthTmm / layout.heightTmm.toDouble(),
				pageWidthTmm = layout.widthTmm,
				backgroundColor = colors.backgroundColorHex,
				texts = persistentListOf(),
				pictures = photos,
				videos = persistentListOf(),
				cells = persistentListOf(),
				shape = template.availableShapes.firstOrNull { it.key == layout.shapeKey },
				textsMocks = persistentListOf(),
			)
		)
	}

	companion object {
		/**
		 * True only when every display condition's option tag equals the product slug; a
		 * presentation with no conditions is shown for every product.
		 */
		fun isDisplayedForProduct(productInfo: ProductInfo, presentation: PresentationDefinition): Boolean {
			return presentation.displayConditions.all { it.option.tag == productInfo.productSlug }
		}
	}
}
