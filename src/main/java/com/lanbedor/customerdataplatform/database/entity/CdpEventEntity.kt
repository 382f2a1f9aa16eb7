package com.lanbedor.customerdataplatform.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One user activity waiting to be sent, as the JSON body that EventUploadWorker signs and posts.
 */
@Entity
class CdpEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val json: String,
)
