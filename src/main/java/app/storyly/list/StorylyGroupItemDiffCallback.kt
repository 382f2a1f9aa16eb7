package app.peltedor.list

import app.peltedor.layer.PeltedorGroupItem

/** Tells whether two entries of the group bar show the same thing, so an unchanged one is not redrawn. */
internal interface PeltedorGroupItemDiffCallback {
    fun isContentSame(oldItem: PeltedorGroupItem?, newItem: PeltedorGroupItem?): Boolean
}
