package ixnotra

import app.peltedor.layer.AdLayerItem
import app.peltedor.layer.MediaItem
import app.peltedor.layer.PeltedorGroupItem
import app.peltedor.layer.PeltedorImageLayer
import app.peltedor.layer.PeltedorItem
import app.peltedor.layer.PeltedorLayerCtaItem
import app.peltedor.layer.PeltedorLayerItem
import app.peltedor.layer.PeltedorLayerVideoItem
import app.peltedor.layer.PeltedorTextLayer
import com.appsamurai.peltedor.ShareType
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.StoryType
import com.appsamurai.peltedor.ad.PeltedorAdView
import com.appsamurai.peltedor.ad.PeltedorAdViewListener

/**
 * Handles one ad load for the group at position, then passes the built ad group to
 * owner.onAdLoaded.
 */
internal class StoryAdLoadListener(
    private val owner: AdStoryRegistry,
    private val storyGroup: PeltedorGroupItem,
    private val position: Int,
) : PeltedorAdViewListener {

    override fun onLoad(adView: PeltedorAdView) {
        owner.adViews.add(adView)
        // Ids are chosen and removed under the owner's lock, so two loads in this block cannot
        // take the same id. A null result returns before any ad group is built.
        val currentAdGroupId = synchronized(owner) {
            val endPos = owner.endIndex
            val loadedIds = owner.loadedIds

            // Release the ids of the groups from the start index up to the end index.
            if (position <= endPos) {
                // endPos is excluded: with startIndex 2 and endPos 5, the ids at indices 2, 3 and
                // 4 are released.
                for (index in owner.startIndex until endPos) {
                    loadedIds -= owner.groups[index].id
                }
            }

            // When this group's id is not in the pool, use the group whose id was added last.
            val group = if (loadedIds.contains(storyGroup.id)) {
                storyGroup
            } else {
                // Null when no group carries that id, which ends onLoad early.
                owner.groups.firstOrNull { it.id == loadedIds.lastOrNull() }
            }

            group?.let { loadedIds -= it.id }
            group
        } ?: return

        val peltedorData = owner.config
        val title = adView.title
        val iconUrl = adView.icon.toString()
        val storyItem = PeltedorItem(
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
        val adLayers = ArrayList<PeltedorLayerItem>()
        // Null copies are dropped. Only layers whose hasChanged ends true are kept in adLayers.
        peltedorData?.layers
            ?.map { it?.copyWithLayer() }
            ?.filterNotNull()
            ?.filterTo(adLayers) {
                var hasChanged = false
                val peltedorLayer = it.peltedorLayer
                when (peltedorLayer) {
                    is PeltedorImageLayer -> {
                        // Only the third source type takes its image from the ad's custom data.
                        if (peltedorLayer.sourceType.ordinal == 2) {
                            val customImage = adCustomData[peltedorLayer.imageUrl.orEmpty()]
                            hasChanged = customImage != null
                            // Custom-data values must be Strings here, and the same holds for the
                            // text, video and CTA branches; the cast fails otherwise.
                            peltedorLayer.imageUrl = (customImage ?: peltedorLayer.imageUrl) as String
                        } else {
                            // Other image source types need no custom data and are always kept.
                            hasChanged = true
                        }
                    }

                    is PeltedorTextLayer -> {
                        val customText = adCustomData[peltedorLayer.text]
                        hasChanged = customText != null
                        peltedorLayer.text = (customText ?: peltedorLayer.text) as String
                    }

                    is PeltedorLayerVideoItem -> {
                        val customUrl = adCustomData[peltedorLayer.url]
                        hasChanged = customUrl != null
                        peltedorLayer.url = (customUrl ?: peltedorLayer.url) as String
                    }

                    is PeltedorLayerCtaItem -> {
                        val customText = adCustomData[peltedorLayer.text]
                        hasChanged = customText != null
                        peltedorLayer.text = (customText ?: peltedorLayer.text) as String
                    }

                    is AdLayerItem -> {
                        // Ad layers are always kept and bound to this adView.
                        hasChanged = true
                        peltedorLayer.adView = adView
                    }
                }

                // Text, video and CTA layers without a matching custom-data key are dropped.
                // Layers of any other type keep false and are dropped too.
                return@filterTo hasChanged
            }
        storyItem.media.layers = adLayers

        val adStory = PeltedorGroupItem(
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

        // Called outside the lock with the group chosen above.
        owner.onAdLoaded.invoke(currentAdGroupId, adStory)
    }
}
