/*
 * Shows one server-driven page inside a tab's fragment stack and turns taps on it into
 * destinations. The fragment picks a view model class from its arguments, collects that view
 * model's page state and hands it to FentezoPageContent, which draws a spinner, a browse, choice,
 * container or now-or-later page, or an error message with a retry. Every page is a LazyColumn
 * built by PageColumn: a bar, an optional banner, then rows that mostly go through PageEntry. Each
 * tap sends a Destination, possibly null, back up through onDestination to the fragment's
 * handleDestination. A stories section embeds a Storyly view, and its listener shows the bar only
 * for the first non-empty load that does not come from the "local" data source.
 */
package app.fentezo.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.resources9.AppPreferences
import com.appsamurai.storyly.StorylyDataSource
import com.appsamurai.storyly.StorylyInit
import com.appsamurai.storyly.StorylyListener
import com.appsamurai.storyly.StorylyView
import com.appsamurai.storyly.Story
import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryGroup
import com.appsamurai.storyly.StoryGroupAnimation
import com.appsamurai.storyly.StoryGroupSize
import com.appsamurai.storyly.analytics.StorylyEvent
import com.appsamurai.storyly.config.StorylyConfig
import com.appsamurai.storyly.config.styling.group.StorylyStoryGroupStyling
import com.lanbedor.theme.TypefaceProvider
import fentezo.container.StoriesSection
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.drawables.BrowsePage
import app.drawables.CollectionPageLoader
import app.drawables.FentezoViewModel
import app.drawables.PageResult
import app.drawables.ListingPageMapper
import app.drawables.UIChoicePage
import app.drawables.UIContainerPage
import app.drawables.UINowOrLaterPage
import app.drawables.UiPageLoading
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.pelrevex.FentezoButton
import banner.SeasonBinding
import fentezo.container.ChoiceElement
import app.fentezo.FentezoFragment
import coil.compose.AsyncImage
import com.lanbedor.fentezo.page.elements.SectionCollectionProducts
import com.lanbedor.fentezo.router.Destination
import com.valnoro.polabox.R
import fentezo.container.Banner
import fentezo.container.CategoryProductsSection
import fentezo.container.CollectionsSection
import fentezo.container.IconSection
import fentezo.container.ImageEntry
import fentezo.container.PhotoboothSection
import fentezo.container.SimpleElement
import router.AppRouter
import router.FragmentRouter
import kotlin.reflect.KClass

/**
 * One server page of a tab's stack. Its "view_model_type" argument (a [ViewModelType] ordinal)
 * chooses the view model that loads and maps the page named by "page_url"; "show_back_btn" puts a
 * back button in its bar. Links on the page go through [handleDestination].
 */
class FentezoHostFragment : BaseComposeFragment<Any, FentezoViewModel>() {

    /**
     * Reads the ordinal from the arguments and falls back to FentezoFragment.DEFAULT_VIEW_TYPE
     * when it is missing. An ordinal outside the enum's range makes entries[...] throw, and
     * requireArguments throws when the fragment has no arguments.
     */
    val viewModelType: ViewModelType
        get() = ViewModelType.entries[requireArguments().getInt("view_model_type", FentezoFragment.DEFAULT_VIEW_TYPE)]

    /**
     * A parent that is missing or is not a FragmentRouter makes the as? cast give null, and the
     * elvis then throws IllegalArgumentException.
     */
    override fun getParentRouter(): FragmentRouter = parentFragment as? FragmentRouter
        ?: throw IllegalArgumentException("Required value was null.")

    /**
     * The activity has to implement AppRouter. Otherwise this throws with the message below, the
     * same way the parent router lookup does.
     */
    override fun getActivityRouter(): AppRouter = requireActivity() as? AppRouter
        ?: throw IllegalArgumentException("Parent activity should implement AppRouter")

    /**
     * Fragment-scoped, so the page survives configuration changes without a refetch.
     */
    override fun createViewModel(): FentezoViewModel {
        // Only CHOICE gets ListingPageMapper. COLLECTION and every other ordinal share
        // CollectionPageLoader.
        val modelClass: KClass<out FentezoViewModel> = when (viewModelType) {
            ViewModelType.COLLECTION -> CollectionPageLoader::class
            ViewModelType.CHOICE -> ListingPageMapper::class
            // Product, container, now-or-later and service pages have their own fragments (newPage).
            else -> CollectionPageLoader::class
        }
        // The provider caches instances in the fragment's store, keyed by class. A second call
        // with the same class returns the instance already held, and only the first call creates
        // one through the default factory and the fragment's creation extras.
        return ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[modelClass]
    }

    /** Loads the page again (the retry of a page that failed). */
    fun fetchData() = initFentezoData()

    /**
     * Recomposes each time uiPage emits. The arguments are read again on each recomposition, and
     * getBoolean gives false when "show_back_btn" is absent.
     */
    @Composable
    override fun renderContent() {
        val page by viewModel.uiPage.collectAsState()
        // Back goes through the activity's OnBackPressedDispatcher, so any callback registered
        // there handles it before the default behaviour runs.
        FentezoPageContent(
            page = page,
            showBack = requireArguments().getBoolean("show_back_btn"),
            onDestination = { handleDestination(it) },
            onRetry = ::fetchData,
            onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
        )
    }
}

/**
 * A page as its view model publishes it: a spinner while loading, the page once mapped, else a
 * message with a retry button.
 */
@Composable
internal fun FentezoPageContent(
    page: PageResult,
    showBack: Boolean,
    onDestination: (Destination?) -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
) {
    // UiPageLoading is an object, so it is matched by equality; the other branches are matched by
    // type. Any result none of them matches falls to the else branch, which shows the message and
    // the retry button.
    when (page) {
        UiPageLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is BrowsePage -> BrowsePageContent(page, showBack, onDestination, onBack)
        is UIChoicePage -> ChoicePageContent(page, onDestination, onBack)
        is UIContainerPage -> PageColumn(page.page.title, true, page.page.banner, onDestination, onBack) {
            // The container entry is not tappable. Its image is the first carousel item's image,
            // or none when the carousel is empty.
            val container = page.page
            item {
                // The label slot shows the container's own label text and falls back to the text
                // of its alert's label.
                PageEntry(null, container.description, container.carouselItems.firstOrNull()?.image, container.price,
                    container.label?.text ?: container.alert?.label?.text, container.strikedPrice, onClick = null)
            }
            // Both buttons are disabled while the container is out of stock. Either button
            // disappears entirely when it has no text, because PageButton returns early.
            item { PageButton(container.containerButton, !container.isOutOfStock, onDestination) }
            item { PageButton(container.consumableButton, !container.isOutOfStock, onDestination) }
        }
        is UINowOrLaterPage -> PageColumn(page.page.page.title, true, page.page.banner, onDestination, onBack) {
            // Each card of the inner page is drawn by ProductCard, with the same field mapping as
            // category products.
            items(page.page.page.cards) { ProductCard(it, onDestination) }
        }
        else -> Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The error body has no detail of the failure, and the retry button calls the
            // fragment's fetchData.
            Text(stringResource(R.string.error_msg_default))
            Button(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) {
                Text(stringResource(R.string.cta_retry))
            }
        }
    }
}

/**
 * A browse page: its bar, its first banner, then its sections in the page's order.
 */
@Composable
internal fun BrowsePageContent(
    page: BrowsePage,
    showBack: Boolean,
    onDestination: (Destination?) -> Unit,
    onBack: () -> Unit,
) {
    // The bar title is empty when the page has no app bar. The banner handed in here is the page's
    // banner.
    PageColumn(page.appBar?.text.orEmpty(), showBack, page.banner, onDestination, onBack) {
        items(page.elements) { element -> PageElementContent(element, onDestination) }
    }
}

/**
 * A choice page: its options, the first one chosen at start; its button leads where the chosen
 * option does, unless that option is out of stock.
 */
@Composable
internal fun ChoicePageContent(page: UIChoicePage, onDestination: (Destination?) -> Unit, onBack: () -> Unit) {
    // The choice is remembered per page instance, so a newly published page resets it. The start
    // value is the first element flagged isSelected; when none is flagged, indexOfFirst gives -1,
    // getOrNull(-1) gives null and the button stays disabled.
    var chosen by remember(page) { mutableIntStateOf(page.elements.indexOfFirst { (it as? ChoiceElement)?.isSelected == true }) }
    val choice = page.elements.getOrNull(chosen) as? ChoiceElement
    PageColumn(page.title, true, null, onDestination, onBack) {
        items(page.elements.size) { index ->
            val element = page.elements[index] as ChoiceElement
            PageEntry(element.title, element.format, element.imageUrl, element.price,
                if (index == chosen) "✓" else null, element.strikedPrice) { chosen = index }
        }
        item {
            // The button is enabled only when a choice exists, that choice is in stock and the
            // page's validation button is enabled. It sends the chosen element's destination.
            Button(
                onClick = { onDestination(choice?.destination) },
                enabled = choice != null && !choice.isOutOfStock && page.validationButton.isEnabled,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) { Text(page.validationButton.text) }
        }
    }
}

/** A page's bar (with a back button when asked), its banner, then its [content]. */
@Composable
internal fun PageColumn(
    title: String,
    showBack: Boolean,
    banner: SeasonBinding?,
    onDestination: (Destination?) -> Unit,
    onBack: () -> Unit,
    content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
) {
    // Item order is fixed: the bar row, then the banner row when there is one, then whatever
    // content adds.
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                if (showBack) {
                    // The back control is a text arrow, drawn only when showBack is true.
                    TextButton(onClick = onBack) { Text("←") }
                }
                Text(title, style = MaterialTheme.typography.h6)
            }
        }
        // A null banner adds no item at all, so content starts right after the bar.
        banner?.let { banner ->
            item {
                // The background uses Color(Int), which reads backgroundColor as ARGB, and falls
                // back to the theme's secondary colour. Clickable comes before padding in the
                // chain, so the padded area also reacts to taps.
                Text(
                    banner.text,
                    Modifier.fillMaxWidth()
                        .background(banner.backgroundColor?.let { Color(it) } ?: MaterialTheme.colors.secondary)
                        .clickable { onDestination(banner.destination) }
                        .padding(12.dp),
                )
            }
        }
        content()
    }
}

/** A page button: its text, leading where it says; none without a text. */
@Composable
private fun PageButton(button: FentezoButton, enabled: Boolean, onDestination: (Destination?) -> Unit) {
    // Returning from the composable here emits nothing, so a button without text takes no space.
    val text = button.text ?: return
    Button(onClick = { onDestination(button.destination) }, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(text)
    }
}

/**
 * Maps each section type to rows. A type not listed in the when emits nothing, because the when is
 * used as a statement.
 */
@Composable
private fun PageElementContent(element: Any, onDestination: (Destination?) -> Unit) {
    when (element) {
        // SimpleElement holds the hero: title, subtitle, image, large image, button.
        is SimpleElement -> PageEntry(element.label, element.subtitle, element.description, null, label = element.deliveryInfo?.text) {
            onDestination(element.deliveryInfo?.destination)
        }
        is ImageEntry -> PageEntry(element.title, null, element.imageUrl, null) { onDestination(element.destination) }
        is PhotoboothSection -> PageEntry(element.title, element.subtitle + "\n" + element.description, element.imageUrl, element.button?.text) {
            onDestination(element.button?.destination)
        }
        is IconSection -> Section(element.title) {
            // A tile holds an image, its large variant, a title and a subtitle.
            element.items.forEach { PageEntry(it.caption, it.subtitle, it.title, null, onClick = null) }
        }
        is CategoryProductsSection -> Section(element.title) {
            // Category products share ProductCard's mapping with the now-or-later cards.
            element.items.forEach { ProductCard(it, onDestination) }
        }
        is SectionCollectionProducts -> Section(element.title) {
            // A null item list draws the section title with no rows under it.
            element.items.orEmpty().forEach {
                PageEntry(it.title, it.description, it.imageUrl, it.price, strikedPrice = it.strikedPrice) { onDestination(it.destination) }
            }
        }
        is StoriesSection -> AndroidView(factory = { context -> storiesView(element, context) }, modifier = Modifier.fillMaxWidth())
        is CollectionsSection -> Section(element.title) {
            // Collection entries put their subtitle in the image slot, and they have no subtitle
            // row of their own.
            element.entries.forEach { PageEntry(it.title, null, it.subtitle, null) { onDestination(it.destination) } }
        }
    }
}

/** A product of a category: title, description, image, price (with its former price) and label. */
@Composable
private fun ProductCard(item: Banner, onDestination: (Destination?) -> Unit) {
    // The slots are filled by position: the button label shows as the price, the price text as the
    // label, and the subtitle as the struck-through former price.
    PageEntry(item.title, item.description, item.imageUrl, item.buttonLabel, item.price?.text, item.subtitle) {
        onDestination(item.destination)
    }
}

/**
 * Groups rows under a heading. The heading is left out when the title is empty, but the vertical
 * padding remains.
 */
@Composable
private fun Section(title: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // The title has to be non-empty for the heading to be drawn.
        if (title.isNotEmpty()) {
            Text(title, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.subtitle1)
        }
        content()
    }
}

/**
 * One tappable entry of a page (not tappable without [onClick]).
 */
@Composable
internal fun PageEntry(
    title: String?,
    subtitle: String?,
    imageUrl: String?,
    price: String?,
    label: String? = null,
    strikedPrice: String? = null,
    onClick: (() -> Unit)?,
) {
    // Only rows with an onClick get the clickable modifier, so the others have no click handling
    // at all.
    val modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The image box takes space only when a URL is given, and the image URL is passed to
        // Coil's AsyncImage unchanged.
        if (imageUrl != null) {
            AsyncImage(model = imageUrl, contentDescription = title, modifier = Modifier.size(72.dp))
        }
        Column(Modifier.padding(start = 12.dp)) {
            // Each text is skipped when it is null or empty. The order is label, title, subtitle,
            // then the price row.
            label?.takeIf { it.isNotEmpty() }?.let { Text(it, style = MaterialTheme.typography.overline) }
            title?.takeIf { it.isNotEmpty() }?.let { Text(it, style = MaterialTheme.typography.subtitle1) }
            subtitle?.takeIf { it.isNotEmpty() }?.let { Text(it, style = MaterialTheme.typography.body2) }
            Row {
                // For example, a struck price and a price of "12" draw the struck price with a
                // line through it, then 8dp of space, then "12".
                strikedPrice?.takeIf { it.isNotEmpty() }?.let {
                    Text(it, Modifier.padding(end = 8.dp), textDecoration = TextDecoration.LineThrough)
                }
                price?.takeIf { it.isNotEmpty() }?.let { Text(it, style = MaterialTheme.typography.body1) }
            }
        }
    }
}

/**
 * The stories bar of a page's stories section: the story groups of the device language and the
 * section's label.
 */
private fun storiesView(section: StoriesSection, context: Context): View {
    // The container is built with no attributes. Without a label it comes back unconfigured, with
    // no init and no listener.
    val view = StorylyContainerView(context, null)
    val label = section.label
    if (label != null) {
        val storylyResId =
            if (AppPreferences.isProduction) {
                R.string.storyly_release_key
            } else {
                R.string.storyly_debug_key
            }
        val storylyKey = view.context.getString(storylyResId)
        // The labels form a set holding the device language code and the section label. Two equal
        // values collapse into one label.
        val config =
            StorylyConfig
                .Builder()
                .setLabels(
                    setOf(
                        java.util.Locale
                            .getDefault()
                            .language,
                        label,
                    ),
                ).setStoryGroupStyling(
                    StorylyStoryGroupStyling
                        .Builder()
                        .setSize(StoryGroupSize.Small)
                        .setIconBorderAnimation(StoryGroupAnimation.Disabled)
                        .setTitleNotSeenColor(
                            TypefaceProvider.resolveColor(
                                view.context,
                                R.attr.content_onKind_default,
                            ),
                        ).setTitleSeenColor(
                            TypefaceProvider.resolveColor(
                                view.context,
                                R.attr.content_onKind_default,
                            ),
                        ).setTitleTypeface(
                            try {
                                // A font lookup that throws, or that returns null, falls back to
                                // Typeface.DEFAULT, so styling never fails on a missing font.
                                ResourcesCompat.getFont(
                                    view.context,
                                    R.font.ttf_poppins_regular,
                                )
                            } catch (ex: Exception) {
                                null
                            }
                                ?: Typeface.DEFAULT,
                        ).setIconBorderColorNotSeen(
                            listOf(
                                TypefaceProvider.resolveColor(
                                    view.context,
                                    R.attr.background_bold_primaryConstant,
                                ),
                                TypefaceProvider.resolveColor(
                                    view.context,
                                    R.attr.background_bold_primaryConstant,
                                ),
                            ),
                        ).setIconBorderColorSeen(
                            listOf(
                                TypefaceProvider.resolveColor(
                                    view.context,
                                    R.attr.background_disabled_default,
                                ),
                                TypefaceProvider.resolveColor(
                                    view.context,
                                    R.attr.background_disabled_default,
                                ),
                            ),
                        ).build(),
                ).build()
        // The init and the listener both go on the container's inner StorylyView, the same view
        // whose visibility the listener later switches.
        val storylyView = view.storylyView
        storylyView.storylyInit =
            StorylyInit(
                storylyKey,
                config,
            )
        // The listener holds the container so that it can reach the inner view when a load result
        // arrives.
        storylyView.storylyListener = StoriesBarListener(view)
    }
    return view
}

/**
 * Shows the stories bar for the first non-empty load from the stories service, and hides it for
 * every other load.
 */
private class StoriesBarListener(private val target: StorylyContainerView) : StorylyListener {
    /**
     * Stays true until the first qualifying load, and no path sets it back to true.
     */
    private var flag = true

    override fun storylyLoaded(storylyView: StorylyView, storyGroupList: List<StoryGroup>, dataSource: StorylyDataSource) {
        // Only the first load that is non-empty and not from the "local" source shows the bar. For
        // example, the loads local, remote non-empty, remote non-empty give GONE, VISIBLE, GONE.
        if (flag && storyGroupList.isNotEmpty() && dataSource.value != "local") {
            flag = false
            target.storylyView.visibility = View.VISIBLE
        } else {
            target.storylyView.visibility = View.GONE
        }
    }

    /**
     * The callbacks from here on are empty, so clicks, failures and story events do not reach this
     * fragment.
     */
    override fun storylyActionClicked(storylyView: StorylyView, story: Story) {}
    override fun storylyEvent(storylyView: StorylyView, event: StorylyEvent, group: StoryGroup?, story: Story?, component: StoryComponent?) {}
    override fun storylyLoadFailed(storylyView: StorylyView, errorMessage: String) {}
    override fun storylyStoryDismissed(storylyView: StorylyView) {}
    override fun storylyStoryShowFailed(storylyView: StorylyView, errorMessage: String) {}
    override fun storylyStoryShown(storylyView: StorylyView) {}
    override fun storylyUserInteracted(storylyView: StorylyView, storyGroup: StoryGroup, story: Story, storyComponent: StoryComponent) {}
}
