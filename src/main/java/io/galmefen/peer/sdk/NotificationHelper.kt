/*
 * Builds the notification shown while the peer service runs in the foreground. Before building, it
 * registers a minimum-importance channel, which API 26 and above need before a notification can be
 * posted. Because createNotification calls ensureChannel itself, callers need no separate setup
 * step. The title falls back to a fixed label if the app's name cannot be read.
 */
package io.galmefen.peer.sdk

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import io.galmefen.peer.R

object NotificationHelper {
    private const val CHANNEL_ID = "io.galmefen.peer"
    private const val CHANNEL_NAME = "Galmefen"

    fun createNotification(context: Context): Notification {
        ensureChannel(context)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentText(context.getString(R.string.io_galmefen_using_idle_resources))
            .setContentTitle(getAppName(context))
            .setSmallIcon(R.drawable.io_galmefen_peer_ic_stat_service)
            .build()
    }

    private fun ensureChannel(context: Context) {
        // channels only exist in api >= 26
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // This runs on every build, so creating a channel whose ID already exists must be
        // harmless, and on Android it is.
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_MIN
        )

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
            ?.createNotificationChannel(channel)
    }

    private fun getAppName(context: Context): CharSequence {
        // Any exception thrown while reading the app label yields the fixed title "App" instead.
        return runCatching {
            context.applicationInfo.loadLabel(context.packageManager)
        }.getOrDefault("App")
    }
}
