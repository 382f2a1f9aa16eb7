/*
 * Builds the photo selection screen: a toolbar, a banner saying how many photos to pick, a tab
 * strip over a ViewPager2 of photo source pages, a skip button and a validate card that shows the
 * current count. onCreateView finds every required view and stores the binding. onViewCreated then
 * sets the texts, connects the pager, tabs and click handlers, and collects two flows from
 * GalleryViewModel: the photo count and the validate card's enabled state. onSelectionCountChanged
 * shows each count, sends an analytics event when the count reaches maxQuantity and fades in a
 * message when it reaches targetQuantity. onDestroyView clears the binding.
 */
package app.gallery3

import analytics2.TrackerRegistry
import android.os.Bundle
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBindings
import app.databinding.EditPaymentBinding
import app.databinding.ValidateQuantityBinding
import app.dispatch6.AnalyticsEvent
import app.tabs.TabConfigurer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanbedor.gallery.GalleryActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GalleryFragment : Fragment() {

    /**
     * Set in onCreateView only after every required view is found, and set back to null in
     * onDestroyView. The null-safe reads below depend on this.
     */
    var binding: EditPaymentBinding? = null
    var isHidingMaxPhotosMessage = false
    /**
     * Wraps the validate card and is assigned in onViewCreated. setValidateButtonActive and
     * onSelectionCountChanged read its target as a ValidateQuantityBinding, so calling either of
     * them first throws UninitializedPropertyAccessException.
     */
    lateinit var quantityButtonViewHolder: MultiAdapter

    /**
     * The model is kept in the activity's ViewModelStore, so one GalleryViewModel lasts as long as
     * that store and outlives this fragment's views. The factory comes from ServiceFactory on the
     * host and is cast to GalleryViewModelFactory. A host that is not a GalleryActivity throws
     * ClassCastException when the model is first read.
     */
    val viewModel by createViewModelLazy(
        GalleryViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { ServiceFactory(requireActivity() as GalleryActivity, 7)() as GalleryViewModelFactory }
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
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        val view = inflater.inflate(LayoutIds.fragment_gallery, container, false)
        // id always holds the ID of the layout view being looked up, so the final throw can name
        // the view that is missing.
        var id = R.id.app_bar
        // Views of the layout are looked up in order; the first missing one is reported
        run findViews@{
            // The app bar is only checked for presence and is not kept in the binding. The same
            // goes for btn_layout, iv_msg_icon, tv_msg and tv_msg_title.
            if ((ViewBindings.findChildViewById<View>(view, id) as AppBarLayout?) != null) {
                id = R.id.banner_text
                val bannerText = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (bannerText != null) {
                    id = R.id.btn_layout
                    if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) != null) {
                        id = R.id.btn_skip
                        val btnSkip = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
                        if (btnSkip != null) {
                            id = R.id.btn_validate_quantity
                            val btnValidateQuantity = ViewBindings.findChildViewById<View>(view, id)
                            if (btnValidateQuantity != null) {
                                // The card's children are searched inside the card and tracked in
                                // quantityId. If one is missing, the throw below this block
                                // reports it, not the outer throw.
                                var quantityId = R.id.layout_quantity
                                val layoutQuantity = ViewBindings.findChildViewById<View>(
                                    btnValidateQuantity,
                                    quantityId
                                ) as FrameLayout?
                                if (layoutQuantity != null) {
                                    quantityId = R.id.tv_name
                                    val tvName = ViewBindings.findChildViewById<View>(
                                        btnValidateQuantity,
                                        quantityId
                                    ) as TextView?
                                    if (tvName != null) {
                                        quantityId = R.id.tv_quantity
                                        val tvQuantity = ViewBindings.findChildViewById<View>(
                                            btnValidateQuantity,
                                            quantityId
                                        ) as TextView?
                                        if (tvQuantity != null) {
                                            // The card becomes the root of the nested
                                            // ValidateQuantityBinding. If it is not a
                                            // MaterialCardView, the cast throws.
                                            val materialCardView = btnValidateQuantity as MaterialCardView
                                            val buttonHolder = ValidateQuantityBinding(
                                                materialCardView, layoutQuantity, tvName,
                                                tvQuantity
                                            )
                                            // From here the lookups search the fragment layout
                                            // again. A miss drops out of the if chain to
                                            // return@findViews.
                                            id = R.id.iv_msg_icon
                                            if ((ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?) != null) {
                                                id = R.id.tab_layout
                                                val tabLayout = ViewBindings.findChildViewById<View>(view, id) as TabLayout?
                                                if (tabLayout != null) {
                                                    id = R.id.toolbar
                                                    val toolbar = ViewBindings.findChildViewById<View>(view, id) as Toolbar?
                                                    if (toolbar != null) {
                                                        id = R.id.tv_msg
                                                        if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
                                                            id = R.id.tv_msg_title
                                                            if ((ViewBindings.findChildViewById<View>(
                                                                    view,
                                                                    id
                                                                ) as TextView?) != null
                                                            ) {
                                                                id = R.id.view_message
                                                                val viewMessage =
                                                                    ViewBindings.findChildViewById<View>(
                                                                        view,
                                                                        id
                                                                    ) as ConstraintLayout?
                                                                if (viewMessage != null) {
                                                                    id = R.id.view_pager
                                                                    val viewPager2 =
                                                                        ViewBindings.findChildViewById<View>(
                                                                            view,
                                                                            id
                                                                        ) as ViewPager2?
                                                                    if (viewPager2 != null) {
                                                                        // Every required view was found. The inflated root
                                                                        // must be a ConstraintLayout.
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
                                                                        // This is the only path that returns normally.
                                                                        return root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Leaves the run block, so the outer throw reports id:
                                            // a fragment-level view that was missing after all of
                                            // the card's children were found.
                                            return@findViews
                                        }
                                    }
                                }
                                // Reached when one of the card's three children is missing. The
                                // name comes from quantityId, resolved through the card's
                                // resources.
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
        // Reached for any missing fragment-level view. For example, if btn_skip is missing, id was
        // set to R.id.btn_skip just before the failed lookup, so that resource name appears in the
        // message.
        throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(id)
        )
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment does not keep its destroyed view hierarchy. The
        // next onCreateView builds a new binding.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only if onCreateView stored a binding. Inside this block, names resolve against
        // EditPaymentBinding first, then the fragment.
        binding?.apply {
            quantityButtonViewHolder = MultiAdapter(btnValidateQuantity, 8)
            val bannerText = bannerText
            val quantity = viewModel.quantity

            val targetQuantity = viewModel.targetQuantity
            // The banner depends on how targetQuantity relates to quantity: equal gives the strict
            // label, null gives the open label, and any other value gives the range label.
            // quantity is a non-null Int, so a null target never matches the first branch.
            // Examples: quantity 3 with target 3 gives the strict label with "3"; quantity 2 with
            // target 5 gives the range label with "2" and "5".
            val text = when (targetQuantity) {
                quantity -> bannerText.context.run {
                    // The strict and open branches use a separate string when quantity is 1; the
                    // range label has no such case.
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

            ((quantityButtonViewHolder.target as ValidateQuantityBinding).name as TextView)
                .setText(StringResources.gallery_validation_button)
            // Shows 0 on the card until the photo count flow below sends its first value. This
            // call must come after quantityButtonViewHolder is assigned.
            onSelectionCountChanged(0)

            val tabConfigurer = TabConfigurer(this@GalleryFragment, 4)
            // GalleryPagerAdapter creates the pages. targetQuantity is passed as its maxPhotoCount
            // and strictMode as its canUnselect, and each page receives them as fragment
            // arguments.
            viewPager.adapter = GalleryPagerAdapter(
                viewModel.selectionId,
                viewModel.articleId,
                viewModel.targetQuantity,
                viewModel.strictMode,
                this@GalleryFragment
            )
            // Attaching twice fails the first check. The listeners and the data observer are
            // registered before the tabs are populated.
            // attach() makes these checks, registers the page, tab and data listeners, populates
            // the tabs and scrolls to the current page.
            TabLayoutMediator(tabLayout, viewPager, tabConfigurer).attach()
            ((quantityButtonViewHolder.target as ValidateQuantityBinding).root as MaterialCardView)
                .setOnClickListener(ClickHandler(this@GalleryFragment, 0))

            // The listener is always installed. In non-strict mode, clearing the icon hides the
            // navigation button.
            toolbar.setNavigationOnClickListener(ClickHandler(this@GalleryFragment, 1))
            if (!viewModel.strictMode) toolbar.navigationIcon = null

            btnSkip.visibility = if (viewModel.skipAvailable) View.VISIBLE else View.GONE

            btnSkip.setOnClickListener(ClickHandler(this@GalleryFragment, 2))
        }
        viewModel.run {
            val selectionStore = selectionStore
            // A null store, as left by GalleryViewModel.onCleared, fails here with
            // IllegalArgumentException before any flow is collected.
            if (selectionStore == null) {
                throw IllegalArgumentException("Required value was null.".toString())
            }
            // Both flows are collected in the view lifecycle's scope. Collection is cancelled when
            // the view is destroyed and starts again with the next onViewCreated. Photo counts for
            // selectionId update the card's number. The Boolean values from selectedCountFlow
            // enable or disable the card.
            selectionStore.observePhotoCount(selectionId)
                .onEach(this@GalleryFragment::onSelectionCountChanged)
                .launchIn(viewLifecycleOwner.lifecycleScope)
            selectedCountFlow
                .onEach(this@GalleryFragment::setValidateButtonActive)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Needs quantityButtonViewHolder to be assigned; only the card's enabled state changes.
     */
    private fun setValidateButtonActive(active: Boolean) {
        ((quantityButtonViewHolder.target as ValidateQuantityBinding).root as MaterialCardView).isEnabled = active
    }

    /**
     * Called with 0 from onViewCreated and then with each count from the photo store. The event
     * fires on every call whose count equals maxQuantity, not only the first. The message appears
     * only when the count equals a non-null targetQuantity.
     */
    fun onSelectionCountChanged(quantity: Int) {
        ((quantityButtonViewHolder.target as ValidateQuantityBinding).quantity as TextView).text = quantity.toString()
        // maxQuantity is always 1 from GalleryViewModelFactory, so a count of 1 sends
        // enough_photos_added with empty parameters; counts of 0 or 2 do not.
        if (quantity == viewModel.maxQuantity) {
            val parameters = HashMap<String, Any?>()
            if ("gallery".isBlank()) {
                throw IllegalArgumentException("Category is mandatory.".toString())
            }
            if ("enough_photos_added".isBlank()) {
                throw IllegalArgumentException("Event name is mandatory.".toString())
            }
            TrackerRegistry.dispatch(AnalyticsEvent("enough_photos_added", "gallery", parameters))
        }
        viewModel.targetQuantity?.let {
            if (quantity == it) {
                // binding is null once the view is gone, so a late call skips the message instead
                // of touching destroyed views.
                binding?.viewMessage?.apply {
                    // Only a hidden message is animated, so repeated counts equal to the target do
                    // not restart the fade. It starts fully transparent, becomes visible and fades
                    // to opaque over 100 ms.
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
     * Requires the fragment to be attached, because getString and requireContext throw
     * IllegalStateException otherwise.
     */
    fun configureTab(tab: TabLayout.Tab, stringRes: Int, drawableRes: Int) {
        val str = getString(stringRes)
        // An existing content description is kept, and an empty string never sets one.
        if (TextUtils.isEmpty(tab.contentDescription) && !TextUtils.isEmpty(str)) {
            tab.contentDescription = str
        }
        // The tab's setters refresh its view, and its layout when the tab gravity needs it.
        tab.text = str
        tab.icon = ContextCompat.getDrawable(requireContext(), drawableRes)
        // Inflated without a parent. A custom view set on a tab replaces the tab's default
        // content.
        tab.customView = LayoutInflater.from(
            context
        ).inflate(LayoutIds.tab_item_text_icon_vertical, null)
    }
}
