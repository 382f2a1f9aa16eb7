package app.gallery3

import analytics2.TrackerRegistry
import android.os.Bundle
import android.support.v4.media.session.SupportCompose
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bridge2.MultiAdapter
import app.common.createViewModelLazy
import app.compat.ContextCompatHelper
import app.databinding.EditPaymentBinding
import app.dispatch6.AnalyticsEvent
import app.mediator.TabMediatorObserver
import app.tabs.TabConfigurer
import app.tabs.TabItem
import app.tabs.TabLayoutPageListener
import app.tabs.TabLayoutSelectionListener
import app.touch.TabLayoutMediator
import app.util.StringUtils2
import com.bumptech.glide.ScreenComposables
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout

/**
 * Gallery screen with a tab pager, a banner, a skip button and a validate button showing the
 * selected count. The views exist only between onCreateView and onDestroyView.
 */
class GalleryFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so views are not held after the view is
     * destroyed.
     */
    var binding: EditPaymentBinding? = null
    var messageShown = false
    /**
     * Set in onViewCreated. onSelectionCountChanged and setValidateButtonActive read it, so
     * neither may run earlier.
     */
    lateinit var quantityButtonViewHolder: MultiAdapter

    val viewModel by createViewModelLazy(
        GalleryViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras },
        { defaultViewModelProviderFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(LayoutIds.fragment_gallery, container, false)
        // Holds the id being looked up, so the final throw names the first top-level view that is
        // missing.
        var id = R.id.app_bar
        // Views of the layout are looked up in order; the first missing one is reported
        run findViews@{
            // The app bar, iv_msg_icon, tv_msg and tv_msg_title are only checked for presence;
            // they are not kept in the binding.
            if ((ScreenComposables.findViewByIdRecursive(view, id) as AppBarLayout?) != null) {
                id = R.id.banner_text
                val bannerText = ScreenComposables.findViewByIdRecursive(view, id) as TextView?
                if (bannerText != null) {
                    id = R.id.btn_layout
                    if ((ScreenComposables.findViewByIdRecursive(view, id) as ConstraintLayout?) != null) {
                        id = R.id.btn_skip
                        val btnSkip = ScreenComposables.findViewByIdRecursive(view, id) as MaterialButton?
                        if (btnSkip != null) {
                            id = R.id.btn_validate_quantity
                            // The validate button is the container for the three nested lookups
                            // below. quantityId tracks which nested view is missing.
                            val btnValidateQuantity = ScreenComposables.findViewByIdRecursive(view, id)
                            if (btnValidateQuantity != null) {
                                var quantityId = R.id.layout_quantity
                                val layoutQuantity = ScreenComposables.findViewByIdRecursive(
                                    btnValidateQuantity,
                                    quantityId
                                ) as FrameLayout?
                                if (layoutQuantity != null) {
                                    quantityId = R.id.tv_name
                                    val tvName = ScreenComposables.findViewByIdRecursive(
                                        btnValidateQuantity,
                                        quantityId
                                    ) as TextView?
                                    if (tvName != null) {
                                        quantityId = R.id.tv_quantity
                                        val tvQuantity = ScreenComposables.findViewByIdRecursive(
                                            btnValidateQuantity,
                                            quantityId
                                        ) as TextView?
                                        if (tvQuantity != null) {
                                            // Assumes the validate button root is a
                                            // MaterialCardView; any other type throws
                                            // ClassCastException.
                                            val materialCardView = btnValidateQuantity as MaterialCardView
                                            val buttonHolder = AnalyticsEvent(
                                                materialCardView, layoutQuantity, tvName,
                                                tvQuantity, 5
                                            )
                                            id = R.id.iv_msg_icon
                                            if ((ScreenComposables.findViewByIdRecursive(view, id) as AppCompatImageView?) != null) {
                                                id = R.id.tab_layout
                                                val tabLayout = ScreenComposables.findViewByIdRecursive(view, id) as TabLayout?
                                                if (tabLayout != null) {
                                                    id = R.id.toolbar
                                                    val toolbar = ScreenComposables.findViewByIdRecursive(view, id) as Toolbar?
                                                    if (toolbar != null) {
                                                        id = R.id.tv_msg
                                                        if ((ScreenComposables.findViewByIdRecursive(view, id) as TextView?) != null) {
                                                            id = R.id.tv_msg_title
                                                            if ((ScreenComposables.findViewByIdRecursive(
                                                                    view,
                                                                    id
                                                                ) as TextView?) != null
                                                            ) {
                                                                id = R.id.view_message
                                                                val viewMessage =
                                                                    ScreenComposables.findViewByIdRecursive(
                                                                        view,
                                                                        id
                                                                    ) as ConstraintLayout?
                                                                if (viewMessage != null) {
                                                                    id = R.id.view_pager
                                                                    val viewPager2 =
                                                                        ScreenComposables.findViewByIdRecursive(
                                                                            view,
                                                                            id
                                                                        ) as ViewPager2?
                                                                    if (viewPager2 != null) {
                                                                        // Assumes the inflated root is a ConstraintLayout.
                                                                        val root = view as ConstraintLayout
                                                                        binding =
                                                                            EditPaymentBinding(
                                                                                root,
                                                                                bannerText,
                                                                                btnSkip,
                                                                                buttonHolder,
                                                                                tabLayout,
                                                                                toolbar,
                                                                                viewMessage,
                                                                                viewPager2
                                                                            )
                                                                        return root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached when a view from iv_msg_icon through
                                            // view_pager is missing; id still names it for the
                                            // throw below.
                                            return@findViews
                                        }
                                    }
                                }
                                // A nested view of the validate button is missing. Its name is
                                // resolved through that button's resources.
                                throw NullPointerException(
                                    "Missing required view with ID: " +
                                        btnValidateQuantity.resources.getResourceName(
                                            quantityId
                                        )
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id)
        )
    }

    override fun onDestroyView() {
        // Cleared before super so nothing reaches the old views once the view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            quantityButtonViewHolder = MultiAdapter(btnValidateQuantity, 8)
            val bannerText = bannerText
            val quantity = viewModel.quantity

            val targetQuantity = viewModel.targetQuantity
            // Target equal to quantity gives the strict label, no target gives the feedback label,
            // anything else the range label. Quantity 1 uses the singular strings. Example:
            // quantity 3, target 5 gives the range label with "3" and "5".
            val text = when (targetQuantity) {
                quantity -> bannerText.context.run {
                    if (quantity == 1) getString(StringResources.selection_strict_feedback_gallery_label_1)
                    else getString(
                        StringResources.selection_strict_feedback_gallery_label,
                        quantity.toString()
                    )
                }

                null -> bannerText.context.run {
                    if (quantity == 1) getString(StringResources.selection_feedback_gallery_label_1)
                    else getString(
                        StringResources.selection_feedback_gallery_label,
                        quantity.toString()
                    )
                }

                else -> bannerText.context.getString(
                    StringResources.selection_range_feedback_gallery_label,
                    quantity.toString(),
                    targetQuantity.toString()
                )

            }
            bannerText.text = text

            ((quantityButtonViewHolder.item as AnalyticsEvent).name as TextView)
                .setText(StringResources.gallery_validation_button)
            // Shows 0 until the count flow first emits.
            onSelectionCountChanged(0)

            val tabConfigurer = TabConfigurer(this@GalleryFragment, 4)
            // The adapter must be set before the mediator attaches, because the check below fails
            // without one.
            viewPager.adapter = GalleryPagerAdapter(
                viewModel.selectionId,
                viewModel.articleId,
                viewModel.targetQuantity,
                viewModel.strictMode,
                this@GalleryFragment
            )
            // Attaching twice fails the first check. The listeners and the data observer are
            // registered before the tabs are populated.
            TabLayoutMediator(tabLayout, viewPager, tabConfigurer).apply {
                this@apply.run {
                    check(!this@run.attached) { "TabLayoutMediator is already attached" }
                    this@run.tabAdapter = this@run.viewPager.adapter
                    checkNotNull(this@run.tabAdapter) { "TabLayoutMediator attached before ViewPager2 has an adapter" }
                    this@run.attached = true
                    viewPager.registerOnPageChangeCallback(
                        TabLayoutPageListener(tabLayout)
                    )
                    this@run.tabLayout.addOnTabSelectedListener(
                        TabLayoutSelectionListener(viewPager, true)
                    )
                    (this@run.tabAdapter as RecyclerView.Adapter<*>).registerAdapterDataObserver(
                        TabMediatorObserver(this, 2)
                    )
                    this@apply.populateTabs()
                }
            }
            tabLayout.m(
                viewPager.getCurrentItem(),
                0.0f, true, true, true
            )
            ((quantityButtonViewHolder.item as AnalyticsEvent).root as MaterialCardView)
                .setOnClickListener(ClickHandler(this@GalleryFragment, 0))

            toolbar.setNavigationOnClickListener(ClickHandler(this@GalleryFragment, 1))
            // Outside strict mode the icon is removed, while the click listener stays set.
            if (!viewModel.strictMode) toolbar.navigationIcon = null

            // GONE, so the button takes no space when skipping is not offered.
            btnSkip.visibility = if (viewModel.skipAvailable) View.VISIBLE else View.GONE

            btnSkip.setOnClickListener(ClickHandler(this@GalleryFragment, 2))
        }
        viewModel.run {
            val selectionStore = selectionStore
            // selectionStore is null after the view model's onCleared. This throws if the view is
            // created after that.
            if (selectionStore == null) {
                throw IllegalArgumentException("Required value was null.".toString())
            }
            // Both collections use the view lifecycle scope, which is cancelled when the view is
            // destroyed.
            SupportCompose.collectIn(
                selectionStore.observePhotoCount(selectionId),
                viewLifecycleOwner.lifecycleScope,
                this@GalleryFragment::onSelectionCountChanged
            )
            SupportCompose.collectIn(
                selectedCountFlow,
                viewLifecycleOwner.lifecycleScope,
                this@GalleryFragment::setValidateButtonActive
            )
        }
    }

    private fun setValidateButtonActive(active: Boolean) {
        ((quantityButtonViewHolder.item as AnalyticsEvent).root as MaterialCardView).isEnabled = active
    }

    /**
     * Shows the count. When it equals maxQuantity, the "enough_photos_added" event is sent; this
     * happens each time the count reaches it. When it equals the target, the message view fades
     * in.
     */
    fun onSelectionCountChanged(quantity: Int) {
        ((quantityButtonViewHolder.item as AnalyticsEvent).quantity as TextView).text = quantity.toString()
        if (quantity == viewModel.maxQuantity) {
            val parameters = HashMap<String, Any?>()
            if (StringUtils2.isBlank("gallery")) {
                throw IllegalArgumentException("Category is mandatory.".toString())
            }
            if (StringUtils2.isBlank("enough_photos_added")) {
                throw IllegalArgumentException("Event name is mandatory.".toString())
            }
            TrackerRegistry.dispatch(AnalyticsEvent("enough_photos_added", "gallery", parameters))
        }
        viewModel.targetQuantity?.let {
            if (quantity == it) {
                // No-op when the view is already destroyed.
                binding?.viewMessage?.apply {
                    // Only fades in once, so repeated hits on the target do not restart the
                    // animation. Alpha is set to 0 before showing, so it does not flash at full
                    // opacity before the 100 ms fade.
                    if (visibility != View.VISIBLE) {
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate()
                            .alpha(1f)
                            .setDuration(100)
                            .setListener(AnimatorEndListener(this, this@GalleryFragment, 1))
                    }
                }
            }
        }
    }

    /**
     * Sets the tab label, icon and a vertical text-and-icon custom view. The content description
     * comes from the label only if the tab has none and the label is not empty.
     */
    fun configureTab(tab: TabItem, stringRes: Int, drawableRes: Int) {
        val str = getString(stringRes)
        if (TextUtils.isEmpty(tab.contentDescription) && !TextUtils.isEmpty(str)) {
            tab.tabStyle.contentDescription = str
        }
        tab.text = str
        tab.tabStyle?.update()
        tab.icon = ContextCompatHelper.getDrawable(requireContext(), drawableRes)
        if (tab.parent.z == 1 || tab.parent.C == 2) {
            tab.parent.o(true)
        }
        tab.tabStyle?.update()
        // A null parent means the custom view's root layout params from XML are not applied.
        tab.customView = LayoutInflater.from(
            context
        ).inflate(LayoutIds.tab_item_text_icon_vertical, null)
        tab.tabStyle?.update()
    }
}
