/*
 * Handles Firebase Cloud Messaging callbacks: each incoming message goes to a.a after the base
 * handling, and a new token is forwarded only when the registered DeviceInfo's m() returns true.
 */
package com.zenvoto.service

import com.zenvoto.core.device.DeviceInfo
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import h.d.d.k.b
import h.d.d.v.n.c
import kotlin.TypeCastException

class ZenvotoMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        a.a(this, remoteMessage);
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Looks up the DeviceInfo registered in the dependency container
        val deviceInfo = try {
            // The key is the fully qualified DeviceInfo class name.
            b.a().d()["${DeviceInfo::class.java.name}"] as DeviceInfo
        } catch (e: TypeCastException) {
            val exception = Exception("${DeviceInfo::class.java.name} has not been found in DependencyContainer", e.cause)
            // The new exception keeps the failed cast's stack trace and cause, and is passed to
            // c.f.c before being thrown.
            exception.stackTrace = e.stackTrace
            c.f.c(com.zenvoto.core.util.log.entry.b(exception))
            throw exception
        }
        if (deviceInfo.m()) {
            h.d.a.h().a(token);
        }
    }

}
