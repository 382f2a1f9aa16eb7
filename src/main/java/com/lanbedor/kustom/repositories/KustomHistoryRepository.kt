/*
 * Keeps an in-memory undo history for each customisation id: past states, future states and an
 * optional draft. A history is looked up in a shared map first, then loaded from
 * CustoObjectStoreHolder, then created empty, and whichever is found is cached in the map. Callers
 * get the live lists and change them in place, and nothing reaches storage until saveHistory is
 * called. ActionsHistory writes itself to a Parcel as size-prefixed lists followed by a draft
 * presence flag.
 */
package com.lanbedor.kustom.repositories

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.kustom.model.dataholders.ContentModel
import shared.common.data.store.CustoObjectStoreHolder

object KustomHistoryRepository {

    data class ActionsHistory(val pastStates : ArrayList<ContentModel> = ArrayList(), val futureStates : ArrayList<ContentModel> = ArrayList(), var draft : ContentModel? = null) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The layout is the past count and each past model, then the future count and each future
         * model, then 1 and the draft, or just 0. createFromParcel must read in exactly this
         * order; two past states, no future states and no draft write 2, A, B, 0, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(pastStates.size)
            pastStates.forEach {
                it.writeToParcel(parcel, 0)
            }

            parcel.writeInt(futureStates.size)
            futureStates.forEach {
                it.writeToParcel(parcel, 0)
            }

            if (draft != null) {
                parcel.writeInt(1)
                draft!!.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<ActionsHistory> {
            override fun createFromParcel(parcel: Parcel): ActionsHistory {
                var nbModels = parcel.readInt()
                val pastStates = ArrayList<ContentModel>(nbModels)
                // A count of zero or less reads no models.
                while (nbModels > 0) {
                    pastStates.add(ContentModel.CREATOR.createFromParcel(parcel))
                    nbModels -= 1
                }
                nbModels = parcel.readInt()
                val futureStates = ArrayList<ContentModel>(nbModels)
                while (nbModels > 0) {
                    futureStates.add(ContentModel.CREATOR.createFromParcel(parcel))
                    nbModels -= 1
                }
                var draft: ContentModel? = null
                val draftExistence = parcel.readInt()
                if (draftExistence != 0) {
                    draft = ContentModel.CREATOR.createFromParcel(parcel)
                }

                return ActionsHistory(pastStates, futureStates, draft)
            }

            override fun newArray(size: Int): Array<ActionsHistory?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shared by all callers of the object; no code here removes entries.
     */
    private val histories = LinkedHashMap<String, ActionsHistory>()

    private fun getOrCreateHistory(context: Context, custoId: String): ActionsHistory {
        val temp = histories[custoId] ?: loadHistoryFromStorage(context, custoId)
        // Empty histories are cached too, so a later saveHistory persists them.
        return if (temp == null) {
            createEmptyHistory(custoId)
        } else {
            temp
        }
    }

    private fun createEmptyHistory(id: String) = ActionsHistory().apply {
        histories[id] = this
    }

    private fun loadHistoryFromStorage(context: Context, custoId: String) : ActionsHistory? {
        val value = CustoObjectStoreHolder.load(context, custoId, ActionsHistory::class.java)
        return if (value != null) {
            histories[custoId] = value
            value
        } else {
            null
        }
    }

    /**
     * Returns the cached list itself, so the caller's changes become the history's state.
     */
    fun getFutureStates(context: Context, custoId: String) : ArrayList<ContentModel> {
        return getOrCreateHistory(context, custoId).futureStates
    }

    fun getPastStates(context: Context, custoId: String) : ArrayList<ContentModel> {
        return getOrCreateHistory(context, custoId).pastStates
    }

    fun getDraft(context: Context, custoId: String) : ContentModel {
        // Throws when the history has no draft, which includes a newly created empty one.
        return getOrCreateHistory(context, custoId).draft ?: throw IllegalArgumentException("No draft saved")
    }

    fun saveHistory(context: Context, custoId: String) {
        val actionsHistory = getOrCreateHistory(context, custoId)
        CustoObjectStoreHolder.save(context, custoId, actionsHistory)
    }

    fun updateDraft(context: Context, custoId: String, newDraft: ContentModel) {
        val history =  getOrCreateHistory(context, custoId)
        // Changes only the cached history; saveHistory is needed to persist it.
        history.draft = newDraft
    }
}
