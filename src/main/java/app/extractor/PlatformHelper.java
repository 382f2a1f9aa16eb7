/*
 * Groups Android calls that need API level 26: a low-importance notification channel, a builder
 * tied to the same fixed channel id, and a bitmap created with an explicit color space.
 */
package app.extractor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public abstract class PlatformHelper {

  public static NotificationChannel createNotificationChannel(String name) {
    return new NotificationChannel(
        "playcore-assetpacks-service-notification-channel",
        name,
        NotificationManager.IMPORTANCE_LOW);
  }

  /**
   * Notifications from this builder show only once a channel with this id is registered, such as
   * the one from createNotificationChannel.
   */
  public static Notification.Builder createNotificationBuilder(Context context) {
    return new Notification.Builder(
        context, "playcore-assetpacks-service-notification-channel");
  }

  public static Bitmap createBitmap(int width, int height, Bitmap.Config config,
                                    boolean hasAlpha, ColorSpace colorSpace) {
    return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
  }
}
