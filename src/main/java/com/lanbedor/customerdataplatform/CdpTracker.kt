package com.lanbedor.customerdataplatform

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.di2.CurrencyHolder
import app.order.model.PricedCatalogItem
import app.tracking.amplitude.TrackerModule
import app.tracking.events.TrackedEvent
import com.lanbedor.customerdataplatform.database.CdpDatabase
import com.lanbedor.customerdataplatform.database.entity.CdpEventEntity
import com.lanbedor.customerdataplatform.network.model.CdpEvent
import com.lanbedor.customerdataplatform.network.model.CdpProduct
import com.lanbedor.customerdataplatform.network.model.UserActivityBody
import com.lanbedor.customerdataplatform.workmanager.EventUploadWorker
import lifecycle.JsonUtils
import java.util.UUID

/**
 * The customer-data platform's destination among the trackers: each event is stored as one user activity (the
 * JSON body that [EventUploadWorker] signs and posts) and an upload is queued after any that is running.
 */
class CdpTracker(context: Context) : TrackerModule("cdp") {
    private val context = context.applicationContext

    override fun sendEvent(data: TrackedEvent) {
        val now = System.currentTimeMillis()
        // Plain values go as they are; the cart's line items (or a priced article) go as products.
        val properties = HashMap<String, Any>()
        data.params.forEach { (key, value) -> if (value is String || value is Number || value is Boolean) properties[key] = value }
        val items = data.getOrder()?.lineItems ?: listOfNotNull(data.getCatalogItem() as? PricedCatalogItem)
        if (items.isNotEmpty()) {
            properties["\$items"] = items.map { CdpProduct(it.tag, it.tag, it.category, it.price.amount.toFloat(), it.quantity) }
        }
        val user = data.config?.currencyHolder as? CurrencyHolder
        val activity = UserActivityBody(now, userAgentId(), user?.userId, listOf(CdpEvent(now, data.name, properties)))
        CdpDatabase.getDatabase(context).eventDao.insert(CdpEventEntity(0, JsonUtils.toJson(activity)))
        WorkManager.getInstance(context).enqueueUniqueWork(
            UPLOAD_WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, OneTimeWorkRequest.from(EventUploadWorker::class.java),
        )
    }

    /** This installation's id on the platform, made on the first event and kept. */
    private fun userAgentId(): String {
        val prefs = context.getSharedPreferences("cdp", Context.MODE_PRIVATE)
        return prefs.getString(USER_AGENT_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(USER_AGENT_ID, it).apply() }
    }

    private companion object {
        const val UPLOAD_WORK = "cdp_event_upload"
        const val USER_AGENT_ID = "user_agent_id"
    }
}
