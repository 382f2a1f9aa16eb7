/*
 * Handles two three-argument view events chosen by id. Id 0 reports a user interaction to the
 * listener, then records the chosen option of a poll, quiz or image quiz component in the reaction
 * registry. It then marks the affected items and requests a conditional data update. Any other id
 * hands loaded group items, their data source and cache source to StorylyView.j.
 */
package app.storyview2

import com.appsamurai.storyly.Story
import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryGroup
import com.appsamurai.storyly.StoryImageQuizComponent
import com.appsamurai.storyly.StoryPollComponent
import com.appsamurai.storyly.StoryQuizComponent
import com.appsamurai.storyly.StorylyDataSource
import com.appsamurai.storyly.StorylyView
import conditional.ConditionalUpdater
import layer.StorylyGroupItem
import app.story.model.ConditionalInteractive
import app.network2.CacheSource
import store.RequestType

@Suppress("UNCHECKED_CAST")
class ViewInteractionHandler(private val storylyView: StorylyView, private val id: Int) :
    (Any?, Any?, Any?) -> Unit {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
    ) {
        when (id) {
            0 -> {
                val storyGroup = first as StoryGroup
                val story = second as Story
                val storyComponent = third as StoryComponent
                // Starts as an empty map and only changes if the registry listener added below
                // runs; with an empty map the key check fails and no update follows.
                var currentReactions: MutableMap<String, ConditionalInteractive>? = mutableMapOf()
                storylyView.storylyListener?.storylyUserInteracted(
                    storylyView,
                    storyGroup,
                    story,
                    storyComponent,
                )
                val dataStore =
                    StorylyView.g(storylyView)
                val currentList =
                    storylyView.o?.items()
                val conditionalState = dataStore.state().reactionRegistry
                conditionalState.addListener { current, item ->
                    currentReactions = current
                }
                // The update steps run only when the registry already has an entry for this
                // component's id, in this order: store the reaction, update the registry, mark
                // affected items, then request the refresh.
                if (currentReactions!!.containsKey(storyComponent.id)) {
                    currentReactions?.get(storyComponent.id).let {
                        // A null entry for the id is left as it is; component kinds other than the
                        // three with a selected option set the reaction to null.
                        it?.reaction = when (storyComponent) {
                            is StoryPollComponent -> {
                                storyComponent.selectedOptionIndex
                            }

                            is StoryQuizComponent -> {
                                storyComponent.selectedOptionIndex
                            }

                            is StoryImageQuizComponent -> {
                                storyComponent.selectedOptionIndex
                            }

                            else -> {
                                null
                            }
                        }
                    }
                    conditionalState.update(currentReactions!!)
                    dataStore.state().updateAffected(
                        currentList ?: listOf(),
                        storyComponent.id
                    )
                    dataStore.request(
                        RequestType.ConditionalDataUpdate,
                        ConditionalUpdater(2, dataStore, storyComponent),
                        null,
                    )
                }
            }

            else -> {
                val groupItems = first as List<StorylyGroupItem>
                val dataSource = second as StorylyDataSource
                val source = third as CacheSource?
                StorylyView.j(storylyView, groupItems, dataSource, source)
            }
        }
    }
}
