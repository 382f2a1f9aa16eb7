/*
 * Bundles several StoryLayerPresenter actions into one no-argument function, chosen by type. Type
 * 0 builds a LayerMetadataLoader, 1 refreshes item layers, 3 returns prepareLayers(), and every
 * other type marks the presenter ready and runs its completion callback.
 */
package app.internal.ui

import android.view.View
import androidx.core.view.children

internal class LayerActions(
    private val owner: StoryLayerPresenter,
    private val type: Int
): () -> Any? {

    override fun invoke(): Any? {
        when(type){
            0 -> {
                // The loader is wired back to the presenter, so metadata updates go to
                // updateLayers and the parts reach onMetadataPartsReady.
                return LayerMetadataLoader(owner.context).apply {
                    updateCallback = owner::updateLayers
                    layerCallback = owner.onMetadataPartsReady
                }
            }
            1 -> {
                // Only direct children of layerContainer that are ItemLayerView are refreshed.
                // Other children are skipped.
                owner.layerContainer.children.forEach { view: View ->
                    if (view is ItemLayerView) {
                        view.refresh()
                    }
                }
                return Unit
            }
            2 -> {
                // Types 2 and 4 through 7 do the same as the else branch: set isReady before
                // invoking the callback, so the callback sees the ready state.
                owner.isReady = true
                owner.interactionCompletedCallback.invoke()
                return Unit
            }
            3 -> {
                return owner.prepareLayers()
            }
            4 -> {
                owner.isReady = true
                owner.interactionCompletedCallback.invoke()
                return Unit
            }
            5 -> {
                owner.isReady = true
                owner.interactionCompletedCallback.invoke()
                return Unit
            }
            6 -> {
                owner.isReady = true
                owner.interactionCompletedCallback.invoke()
                return Unit
            }
            7 -> {
                owner.isReady = true
                owner.interactionCompletedCallback.invoke()
                return Unit
            }
            else -> {
                owner.isReady = true
                owner.interactionCompletedCallback.invoke()
                return Unit
            }
        }
    }
}
