/*
 * Serves three single-argument callbacks for a story view, picked by case index. These are a layer
 * click, a list of parts forwarded to the container's current holder, and an end-of-loading signal
 * carrying an optional duration. Product layers whose variant lists are all non-empty add a
 * product layer, and other clicks open a URL or text chosen by layer type. The loading case acts
 * only in loading step 2 and advances it to 3. It then looks up image URL lists for the story or
 * group returned by the lookup helpers and queues them in the group loader.
 */
package N6

import android.view.View
import kotlin.jvm.internal.Lambda
import app.storyly.layer.AdLayerItem
import app.storyly.layer.BaseLayer
import app.storyly.layer.ProductLayerItem
import app.storyly.layer.ProductListLayer
import app.storyly.layer.StorylyGroupItem
import app.storyly.layer.StorylyImageLayer
import app.storyly.layer.StorylyItem
import app.storyly.layer.StorylyLayerCtaItem
import app.storyly.layer.StorylyLayerItem
import app.storyly.layer.StorylyLayerLinkItem
import app.storyly.layer.StorylyLayerTextItem
import app.storyly.layer.StorylyLayerVideoItem
import app.gallery2.DispatchLambda

/**
 * Layer interaction callback.
 *
 * Handles layer clicks, forwards parts to the container and reacts to the end of loading.
 */
class StoryLayerCallback(private val view: StoryView, private val caseIndex: Int) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        when (caseIndex) {
            0 -> {
                val storylyLayerItem = value as StorylyLayerItem
                val layer = storylyLayerItem.storylyLayer
                if (layer is BaseLayer) {
                    val productData = layer.productData
                    // Product layers whose variant lists are all filled are added directly.
                    if (productData?.variantMap?.values?.all { it.isNotEmpty() } == true) {
                        // List layers pass their whole variant list instead of a single variant.
                        if (layer is ProductListLayer) {
                            val variantList = layer.variantList
                            view.addProductLayer(storylyLayerItem, layer, variantList)
                            return Unit
                        }
                        val layerData = layer.productData ?: return Unit
                        // Every list was just checked non-empty, so this takes the first entry in
                        // map order, or null when the map is empty.
                        val variant = layerData.variantMap?.values?.firstOrNull { it.isNotEmpty() }
                        view.addProductLayer(storylyLayerItem, layer, variant)
                        return Unit
                    }
                }

                // Only these eight types open anything and other layers are ignored. Ad layers
                // pass null, and CTA and text layers pass their text instead of a URL.
                when (layer) {
                    is StorylyLayerVideoItem -> view.openLayerUrl(layer.videoUrl, storylyLayerItem)
                    is StorylyLayerLinkItem -> view.openLayerUrl(layer.url, storylyLayerItem)
                    is AdLayerItem -> view.openLayerUrl(null, storylyLayerItem)
                    is StorylyLayerCtaItem -> view.openLayerUrl(layer.text, storylyLayerItem)
                    is StorylyImageLayer -> view.openLayerUrl(layer.actionUrl, storylyLayerItem)
                    is StorylyLayerTextItem -> view.openLayerUrl(layer.text, storylyLayerItem)
                    is ProductLayerItem -> view.openLayerUrl(layer.url, storylyLayerItem)
                    is ProductListLayer -> view.openLayerUrl(layer.selectedVariantId, storylyLayerItem)
                }
            }
            1 -> {
                val parts = value as List<*>
                // Nothing is sent when the container has no current holder.
                view.container().currentHolder?.send(parts)
            }
            else -> {
                val number = value as Int?
                if (view.loadingStep == 2) {
                    // Runs only in step 2, so repeated signals after the step moves to 3 do
                    // nothing. Pending loading handler work is cancelled and the indicator hidden
                    // first.
                    val loadingView = view.loadingView
                    loadingView.handler.removeCallbacksAndMessages(null)
                    loadingView.indicator.visibility = View.INVISIBLE
                    view.loadingStep = 3
                    // A null number, or no current story, keeps the existing duration.
                    if (number != null) {
                        val intValue = number.toInt()
                        val story = view.currentStory()
                        story?.duration = intValue
                    }
                    // The loaded notification waits for the ready flag, but the step is already 3
                    // either way.
                    if (view.isReady) {
                        view.notifyLoaded()
                    }
                    val groupItem = view.storylyGroupItem
                    val story = view.currentStory()
                    val groupLoader = view.groupLoader
                    if (groupItem != null && story != null) {
                        val groupItems = groupLoader.storylyGroupItems
                        val nextGroup = androidx.activity.z_2.l(DispatchLambda(groupItem, 0), groupItems) as StorylyGroupItem?
                        val nextStory = androidx.activity.z_2.l(DispatchLambda(story, 1), groupItem.stories) as StorylyItem?
                        var nextImages: List<String>? = null
                        // A story found in the current group wins. The group result is used only
                        // when no story was found, and then only for its first story.
                        if (nextStory != null) {
                            // Image lists are looked up as group id, then story id, then URL list.
                            // A missing entry at either level leaves nextImages null and stops the
                            // prefetch.
                            val map = groupLoader.groupItems.get(groupItem.id) as Map<*, *>?
                            if (map != null) {
                                @Suppress("UNCHECKED_CAST")
                                nextImages = map.get(nextStory.storyId) as List<String>?
                            }
                        } else if (nextGroup != null) {
                            val map = groupLoader.groupItems.get(nextGroup.id) as Map<*, *>?
                            if (map != null) {
                                @Suppress("UNCHECKED_CAST")
                                nextImages = map.get((nextGroup.stories.firstOrNull() as StorylyItem?)?.storyId) as List<String>?
                            }
                        }
                        if (nextImages != null) {
                            val imageUrls = groupLoader.imageUrls
                            // reset receives the negation of Xg.n_2.q0 applied to the new images
                            // and to Xg.n_2.A0 of currentIndex and imageUrls. The reset runs
                            // before the URLs are appended.
                            groupLoader.reset(!Xg.n_2.q0(nextImages,
                                Xg.n_2.A0(groupLoader.currentIndex, imageUrls)))
                            imageUrls.addAll(nextImages)
                            // Loading restarts only after the append, so the loader sees the added
                            // URLs.
                            groupLoader.loadNextImage()
                        }
                    }
                }
            }
        }
        return Unit
    }
}
