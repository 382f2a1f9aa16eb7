/*
 * Room row for one saved content state: the compressed JSON in a BLOB column, plus the ids of the
 * previous and next rows, where -1 means no link. Since content is a ByteArray, equals and
 * hashCode are written out to compare bytes by value.
 */
package com.lanbedor.kustom.engine.repositories

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

data class SerializedContentState(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long = 0L,
    @JvmField val articleId: String,
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
    @JvmField val content: ByteArray,
    @JvmField val previous: Long = -1L,
    @JvmField val next: Long = -1L,
    @JvmField val draft: Int = -1,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SerializedContentState

        if (id != other.id) return false
        if (articleId != other.articleId) return false
        // contentEquals compares element by element; the generated data-class equals would compare
        // array references, so two rows loaded with identical bytes would differ.
        if (!content.contentEquals(other.content)) return false
        if (previous != other.previous) return false
        if (next != other.next) return false
        return draft == other.draft
    }

    /**
     * Uses the same fields as equals, with contentHashCode for the array, so equal rows hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + articleId.hashCode()
        result = 31 * result + content.contentHashCode()
        result = 31 * result + previous.hashCode()
        result = 31 * result + next.hashCode()
        result = 31 * result + draft
        return result
    }

    companion object {
        /** The same row pointing at another next state (-1: none). */
        fun withNext(state: SerializedContentState, next: Long) = state.copy(next = next)
    }
}
