/*
 * Looks up the app's own versionCode through PackageManager and keeps it, with -1 meaning not yet
 * known.
 */
package app.extractor;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageVersionCache {

  public static final I6.TaggedLogger logger =
      new I6.TaggedLogger("PackageStateCache", 4, (byte) 0);
  public final Context context;
  public int versionCode = -1;

  public PackageVersionCache(Context context) {
    this.context = context;
  }

  /**
   * Synchronized so concurrent first calls make one lookup; on NameNotFoundException, -1 is
   * returned and the lookup runs again next call.
   */
  public final synchronized int getVersionCode() {
    if (this.versionCode == -1) {
      try {
        String packageName = this.context.getPackageName();
        this.versionCode = this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
      } catch (PackageManager.NameNotFoundException e) {
        logger.logError("The current version of the app could not be retrieved");
      }
    }
    return this.versionCode;
  }
}
