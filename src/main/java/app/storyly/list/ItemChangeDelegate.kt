package app.storyly.list

import app.storyly.layer.StorylyGroupItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** The group shown by a [StorylyGroupView] (kind 1): a new value is drawn by its group view at once. */
internal class ItemChangeDelegate<T>(private val owner: Any, private val kind: Int) : ObservableProperty<T?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
        when (kind) {
            1 -> (owner as StorylyGroupView).storyGroupView.populateView((newValue as StorylyGroupItem?)?.toStoryGroup())
            else -> throw IllegalStateException("No change handler of kind $kind")
        }
    }
}
