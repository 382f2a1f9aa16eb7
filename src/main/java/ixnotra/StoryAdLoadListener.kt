/*
 * Reacts to a loaded ad view by registering it with its AdStoryRegistry owner, then, under a lock
 * on the owner, takes one group from the owner's pool of loaded ids. It builds a single ad story
 * item whose layers are the configured layers filled from the ad's custom data, wraps it in an ad
 * story group, and passes the picked group and the new group to the owner's onAdLoaded callback.
 * If no group can be taken from the pool, nothing is built or reported.
 */
package ixnotra

import app.storyly.layer.AdLayerItem
import app.storyly.layer.MediaItem
import app.storyly.layer.StorylyGroupItem
import app.storyly.layer.StorylyImageLayer
import app.storyly.layer.StorylyItem
import app.storyly.layer.StorylyLayerCtaItem
import app.storyly.layer.StorylyLayerItem
import app.storyly.layer.StorylyLayerVideoItem
import app.storyly.layer.StorylyTextLayer
import com.appsamurai.storyly.ShareType
import com.appsamurai.storyly.StoryGroupType
import com.appsamurai.storyly.StoryType
import com.appsamurai.storyly.ad.StorylyAdView
import com.appsamurai.storyly.ad.StorylyAdViewListener

internal class StoryAdLoadListener(
    private val owner: AdStoryRegistry,
    private val storyGroup: StorylyGroupItem,
    private val position: Int,
) : StorylyAdViewListener {

    override fun onLoad(adView: StorylyAdView) {
        // The view is kept in the owner's list even when the method later returns early.
        owner.adViews.add(adView)
        // Reads and removals on the id pool happen inside this block, so listeners that lock the
        // same owner cannot interleave with them.
        val currentAdGroupId = synchronized(owner) {
            val endPos = owner.endIndex
            val loadedIds = owner.loadedIds

            // Release the ids of the groups from the start index up to the end index.
            if (position <= endPos) {
                // The end index is excluded: with startIndex 2 and endIndex 5, the ids of groups
                // 2, 3 and 4 are removed.
                for (index in owner.startIndex until endPos) {
                    loadedIds -= owner.groups[index].id
                }
            }

            // When this group's id is not in the pool, use the group whose id was added last.
            val group = if (loadedIds.contains(storyGroup.id)) {
                storyGroup
            } else {
                owner.groups.firstOrNull { it.id == loadedIds.lastOrNull() }
            }

            group?.let { loadedIds -= it.id }
            group
        } ?: return

        val storylyData = owner.config
        val title = adView.title
        val iconUrl = adView.icon.toString()
        // The item has id "0", a duration of 7 * 1_000L = 7000, the ad title, type Ad, and sharing
        // disabled.
        val storyItem = StorylyItem(
            "0",
            MediaItem(null, null),
            7 * 1_000L,
            adView.title,
            0,
            StoryType.Ad,
            null,
            null,
            null,
            null,
            ShareType.Disabled,
            null,
            null,
            null,
        )
        val adCustomData = adView.customData
        val adLayers = ArrayList<StorylyLayerItem>()
        // Each copied layer is changed in place, and only layers for which the block returns true
        // are appended to adLayers; with no config, the list stays empty.
        storylyData?.layers
            ?.map { it?.copyWithLayer() }
            ?.filterNotNull()
            ?.filterTo(adLayers) {
                var hasChanged = false
                val storylyLayer = it.storylyLayer
                when (storylyLayer) {
                    is StorylyImageLayer -> {
                        // Only the third source type takes its image from the ad's custom data.
                        if (storylyLayer.sourceType.ordinal == 2) {
                            // If the custom data has an entry for the current image URL, that
                            // value replaces it and the layer is kept; with no entry, the layer is
                            // dropped.
                            val customImage = adCustomData[storylyLayer.imageUrl.orEmpty()]
                            hasChanged = customImage != null
                            storylyLayer.imageUrl = (customImage ?: storylyLayer.imageUrl) as String
                        } else {
                            // Image layers of other source types are kept unchanged.
                            hasChanged = true
                        }
                    }

                    is StorylyTextLayer -> {
                        val customText = adCustomData[storylyLayer.text]
                        hasChanged = customText != null
                        storylyLayer.text = (customText ?: storylyLayer.text) as String
                    }

                    is StorylyLayerVideoItem -> {
                        val customUrl = adCustomData[storylyLayer.url]
                        hasChanged = customUrl != null
                        storylyLayer.url = (customUrl ?: storylyLayer.url) as String
                    }

                    is StorylyLayerCtaItem -> {
                        val customText = adCustomData[storylyLayer.text]
                        hasChanged = customText != null
                        storylyLayer.text = (customText ?: storylyLayer.text) as String
                    }

                    is AdLayerItem -> {
                        // Ad layers are always kept and are given the loaded view.
                        hasChanged = true
                        storylyLayer.adView = adView
                    }
                }

                // Layers of any type not matched above leave hasChanged false and are dropped.
                return@filterTo hasChanged
            }
        storyItem.media.layers = adLayers

        // The group has id "0", the ad title and icon, type Ad and the single story item built
        // above.
        val adStory = StorylyGroupItem(
            "0",
            title,
            "",
            iconUrl,
            0,
            arrayListOf(storyItem),
            null,
            StoryGroupType.Ad,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
        )

        owner.onAdLoaded.invoke(currentAdGroupId, adStory)
    }
}
