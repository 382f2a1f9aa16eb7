/*
 * Gathers several small factory and hook methods on one class that implements six interfaces. J
 * wraps the loader that multiFactory gives for h_2 to InputStream in a UserAgentModelLoader. a_5
 * passes the first line of a stream to s.L, and log forwards messages to AppLogger under the "HTTP
 * Client" tag. The companion object builds n_2 entries, each with a fresh random id, and maps
 * provider names to PhotoProvider values.
 */
package app.media2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.lanbedor.model.photo.PhotoProvider
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import logging.AppLogger
import p2.s
import rj.c_2
import t4.g_2
import v3.n_2
import v3.p_2
import v3.v_2
import vg.f_2
import z7.h_2
import z7.q_2
import z7.r_2
import z7.w_2

class AppModules : r_2, fg.b_2, g_2, H2.q_2, Q7.a_2, f_2 {
    override fun J(multiFactory: w_2): q_2 {
        // The delegate loader comes from multiFactory and is wrapped, so each request is first
        // rewritten by UserAgentModelLoader.
        val fromUrlFactory: q_2 = multiFactory.c(
            h_2::class.java, InputStream::class.java
        )
        return UserAgentModelLoader(fromUrlFactory)
    }

    @Throws(IOException::class)
    override fun a_5(uri: Uri, inputStream: a6.g_2): Any {
        // Only the first line is read; for an empty stream readLine yields null.
        return s.L(BufferedReader(InputStreamReader(inputStream)).readLine())
    }

    override fun log(message: String) {
        AppLogger.logWithError(LOG_TAG, message, null)
    }

    override fun f(): Boolean {
        return true
    }

    override fun shutdown() {}

    override fun get(): Any {
        return c_2()
    }

    override fun i(): Any {
        try {
            return x7.g_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    companion object {
        private const val LOG_TAG: String = "HTTP Client"

        fun createBackStackEntry(
            context: Context?, destination: v_2,
            arguments: Bundle?, hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: p_2?
        ): n_2 {
            // A new random UUID string is passed on every call, so two entries built from the same
            // arguments still differ.
            return n_2(
                context, destination, arguments, hostLifecycleState,
                viewModelStoreProvider, UUID.randomUUID().toString(), null
            )
        }

        fun providerFromName(name: String): PhotoProvider {
            // Matching is exact and case-sensitive; for example "google_photos" or any unknown
            // name falls through to LOCAL.
            return when (name) {
                "FOTOM" -> PhotoProvider.FOTOM
                "LOCAL" -> PhotoProvider.LOCAL
                "GOOGLE_PHOTOS" -> PhotoProvider.GOOGLE_PHOTOS
                else -> PhotoProvider.LOCAL
            }
        }
    }
}
