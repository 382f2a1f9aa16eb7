/*
 * Checks whether the platform is at a Tiramisu level, counting a preview build on API 32 when its
 * codename sorts at or after that name; loading the object also runs the extension-version queries
 * in init.
 */
package app.build

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object VersionUtils {
   const val NO_FLAGS: Int = 0

   @JvmStatic
   fun isCodenameAtLeast(minimumVersionCodeName: String, deviceCodeName: String): Boolean {
      // The codename "REL" marks a final release, so it never counts as a preview match.
      return if (deviceCodeName == "REL") {
         false
      } else {
         // The comparison is lexicographic and ignores case, so "TIRAMISU" against "Tiramisu"
         // gives 0, which counts as true.
         deviceCodeName.uppercase(Locale.ROOT).compareTo(minimumVersionCodeName.uppercase(Locale.ROOT)) >= 0
      }
   }

   @JvmStatic
   fun isTiramisuOrLater(): Boolean {
      if (Build.VERSION.SDK_INT >= 33) {
         return true
      } else {
         // For example, SDK 32 with codename "Tiramisu" returns true, while SDK 32 with "REL" or
         // SDK 31 with any codename returns false.
         return Build.VERSION.SDK_INT >= 32 && isCodenameAtLeast("Tiramisu", Build.VERSION.CODENAME)
      }
   }

   init {
      // Queries the extension levels once; the results are not kept.
      val sdkInt: Int = Build.VERSION.SDK_INT
      if (sdkInt >= 30) {
         SdkExtensions.getExtensionVersion(30)
      }

      if (sdkInt >= 30) {
         SdkExtensions.getExtensionVersion(31)
      }

      if (sdkInt >= 30) {
         SdkExtensions.getExtensionVersion(33)
      }

      if (sdkInt >= 30) {
         SdkExtensions.getExtensionVersion(1000000)
      }
   }
}
