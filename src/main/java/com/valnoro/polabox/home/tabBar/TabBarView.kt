/*
 * A bottom tab bar that forwards button clicks to a TabBarPresenter built from the hosting
 * HomeMvp.View's presenter, and shows which tab is selected. During init, a remote config flag
 * decides whether the home tab is visible and which elements map to views in selectMap. The click
 * listeners are attached next, and presenter.start() runs last, after the map exists. The
 * presenter calls selectElement back, which marks only the matching button as selected. Callers
 * update the cart and draft badges with counts.
 */
package com.valnoro.polabox.home.tabBar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanbedor.config.RemoteConfig
import com.valnoro.polabox.databinding.TabBarViewBinding
import com.valnoro.polabox.home.HomeMvp

class TabBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), TabBarViewContract
{
    // The view's context must be the HomeMvp.View; any other context fails this cast while the
    // view is being built.
    val presenter: TabBarPresenter = TabBarPresenterImpl(
        (getContext() as HomeMvp.View).presenter, this)
    private val binding = TabBarViewBinding.inflate(LayoutInflater.from(context), this)

    // Forwards a catalog click to the presenter.
    fun release()
    {
        presenter.onCatalogClick()
    }

    init
    {
        setBackgroundColor(Color.WHITE)
        // A clickable view consumes touches, so taps on empty space in the bar do not reach the
        // views beneath it.
        isClickable = true

        if (RemoteConfig.isHomeTabEnabled())
        {
            setupWithHomeTab()
        }
        else
        {
            setupWithoutHomeTab ()
        }

        binding.tabBarCatalog.setOnClickListener {
            presenter.onCatalogClick ()
        }
        binding.tabBarDraft.setOnClickListener {
            presenter.onDraftClick ()
        }
        binding.tabBarProfile.setOnClickListener {
            presenter.onProfileClick ()
        }
        binding.tabBarCart.setOnClickListener {
            presenter.onCartClick (context)
        }
        presenter.start ()
    }

    // Assigned in init by whichever setup method runs; it has no initializer, so being declared
    // below init does not reset it.
    private lateinit var selectMap: Map<TabBarElement, View>

    override fun selectElement(tabBarElement: TabBarElement)
    {
        // Elements with no mapped view are ignored, for example HOME when the home tab is hidden.
        val view = selectMap[tabBarElement] ?: return
        updateSelection(view)
    }

    private fun updateSelection(viewToSelect: View)
    {
        setSelectedState(binding.tabBarHome, viewToSelect)
        setSelectedState(binding.tabBarCatalog, viewToSelect)
        setSelectedState(binding.tabBarDraft, viewToSelect)
        setSelectedState(binding.tabBarProfile, viewToSelect)
        setSelectedState(binding.tabBarCart, viewToSelect)
    }

    private fun setSelectedState(viewToCheck: View, viewToSelect: View)
    {
        // Compares by reference, so exactly one button ends up selected and all the others,
        // including a hidden home button, are cleared.
        viewToCheck.isSelected = viewToCheck == viewToSelect
    }

    private fun setupWithHomeTab()
    {
        binding.tabBarHome.visibility = VISIBLE
        binding.tabBarHome.setOnClickListener {
            presenter.onHomeClick ()
        }

        selectMap = mapOf(
            Pair(TabBarElement.HOME, binding.tabBarHome),
            Pair(TabBarElement.CATALOG, binding.tabBarCatalog),
            Pair(TabBarElement.DRAFT, binding.tabBarDraft),
            Pair(TabBarElement.CART, binding.tabBarCart),
            Pair(TabBarElement.PROFILE, binding.tabBarProfile)
        )
    }

    private fun setupWithoutHomeTab()
    {
        binding.tabBarHome.visibility = GONE
        selectMap = mapOf(
            Pair(TabBarElement.CATALOG, binding.tabBarCatalog),
            Pair(TabBarElement.DRAFT, binding.tabBarDraft),
            Pair(TabBarElement.CART, binding.tabBarCart),
            Pair(TabBarElement.PROFILE, binding.tabBarProfile)
        )
    }

    fun setCartNotification(cartNbrs: Int)
    {
        binding.tabBarCart.apply{
            setNotificationText(cartNbrs.toString ())
            // The text is always updated but the badge is shown only for positive counts: 0 hides
            // it, while 3 shows "3".
            setNotificationVisibility(cartNbrs > 0)
        }

    }

    fun setDraftsNotification(draftsCount: Int)
    {
        binding.tabBarDraft.apply{
            setNotificationText(draftsCount.toString ())
            setNotificationVisibility(draftsCount > 0)
        }
    }
}
