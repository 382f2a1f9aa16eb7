/*
 * Shows the memory box subscription step: it builds a view model from the navigation arguments,
 * fills in photo and day counts, and forwards the customize and skip clicks to that view model.
 * The fragment then reacts to two streams from it: a loading flag that drives the progress bar,
 * and events that either navigate or open the customization activity. Opening customization builds
 * an intent for the memory box prints product, using an extractor that is created on each launch
 * and a selection range taken from the event's page limits.
 */
package com.valnoro.polabox.home.account.memory_box.subscription

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lanbedor.apis.lanbedor.resps_article.PKResArticleEdit
import com.valnoro.polabox.R
import com.valnoro.polabox.article.ProductProps
import com.valnoro.polabox.customization.diy.export.DiyExportCustomizationExtractor
import com.valnoro.polabox.customization.source.ArticleEditSource
import com.valnoro.polabox.databinding.TorraVelSubscriptionBinding
import com.valnoro.polabox.domain.article.product.customization.intent.ArticleCustomizationIntentFactory
import com.valnoro.polabox.domain.article.product.customization.intent.extractor.CustomizationExtractor
import com.valnoro.polabox.domain.article.product.type.model.ArticleProductType
import com.valnoro.polabox.selection.standalone.SelectionBehaviorConfig
import tools.custo.id.generator.CustoIdGenerator
import ui.widget.view.ViewHelper

class TorraVelSubscriptionFragment : Fragment() {

    private val args: TorraVelSubscriptionArgs by navArgs()
    /**
     * Assigned in onViewCreated before any listener or observer is set up, so every click and
     * event handler sees it initialised.
     */
    private lateinit var viewModel: TorraVelSubscriptionViewModel
    private var binding: TorraVelSubscriptionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TorraVelSubscriptionBinding.inflate(inflater, container, false)
        // This screen adds no items to the options menu.
        setHasOptionsMenu(false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val info = TorraVelSubscriptionInfo(context, args.articleId, args.minPages, args.maxPages)
        val factory = TorraVelSubscriptionViewModelFactory(args.isSubscribed, info)
        // ViewModelProvider returns the existing view model from this fragment's store when the
        // view is recreated, so the factory and its arguments take effect only the first time.
        viewModel = ViewModelProvider(viewModelStore, factory)[TorraVelSubscriptionViewModel::class.java]

        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_level300))

        binding?.let { binding ->
            binding.torraVelSubscriptionPhotosCount.text = info.photosCount.toString()
            binding.torraVelSubscriptionDaysCount.text = info.daysCount.toString()

            binding.customizeButton.setOnClickListener {
                viewModel.startArticleCreation(args.articleId)
            }

            binding.skipButton.setOnClickListener {
                viewModel.skipStep()
            }
        }

        // Observers are tied to the view lifecycle, so they stop at onDestroyView; the binding
        // null check skips the update if the view is gone.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding?.progressBar?.let { progressBar ->
                ViewHelper.loadWithContent(progressBar, isLoading)
            }
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                // Idle needs no action on screen.
                TorraVelSubscriptionEvent.Idle -> Unit
                is TorraVelSubscriptionEvent.Navigate -> findNavController().navigate(event.directions)
                is TorraVelSubscriptionEvent.OpenCustomization -> launchCustomization(event.edit, event.productProps, event.minPages, event.maxPages)
            }
        }
    }

    /**
     * Each launch generates a new custo id and always uses the memory box prints product type with
     * a new DIY export extractor.
     */
    private fun launchCustomization(edit: PKResArticleEdit, productProps: ProductProps, minPages: Int, maxPages: Int) {
        val custoId = CustoIdGenerator.generate()
        startActivity(
            createCustomizationIntent(
                articleProductType = ArticleProductType.PRODUCT_MEMORY_BOX_PRINTS,
                custoExtractor = DiyExportCustomizationExtractor(),
                resArticleEdit = edit,
                productProps = productProps,
                minPages = minPages,
                maxPages = maxPages,
                custoId = custoId
            )
        )
    }

    /**
     * Combines the article edit data, product properties and page limits into the intent that
     * starts customization.
     */
    private fun createCustomizationIntent(
        articleProductType: ArticleProductType,
        custoExtractor: CustomizationExtractor,
        resArticleEdit: PKResArticleEdit,
        productProps: ProductProps,
        minPages: Int,
        maxPages: Int,
        custoId: String
    ): Intent {
        val source = ArticleEditSource(resArticleEdit)
        // The user starts with nothing selected, and the selection is bounded by the page limits;
        // for example, minPages 10 and maxPages 30 allow a count from 10 up to 30.
        val selectionBehaviorConfig = SelectionBehaviorConfig.Ranged.MemoryPrints(
            initialCount = 0,
            minCount = minPages,
            maxCount = maxPages
        )

        // Both lambdas ignore their two arguments, so the factory receives the same extractor and
        // the same selection config whatever it passes in.
        val factory = ArticleCustomizationIntentFactory(
            articleProductType,
            { _, _ -> custoExtractor },
            { _, _ -> selectionBehaviorConfig }
        )

        // requireContext throws if the fragment is detached; here it runs from an event observed
        // on the view lifecycle, while the fragment is attached.
        return factory.createIntent(
            requireContext(),
            source,
            productProps,
            false,
        )
    }
}
