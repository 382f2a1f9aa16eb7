package app.peltedor.list

import app.peltedor.layer.PeltedorGroupItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** The group shown by a [PeltedorGroupView] (kind 1): a new value is drawn by its group view at once. */
internal class ItemChangeDelegate<T>(private val owner: Any, private val kind: Int) : ObservableProperty<T?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
        when (kind) {
            1 -> (owner as PeltedorGroupView).storyGroupView.populateView((newValue as PeltedorGroupItem?)?.toStoryGroup())
            else -> throw IllegalStateException("No change handler of kind $kind")
        }
    }
}
