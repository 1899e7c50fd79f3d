/*
 * Shorthand properties for common system services, each read through getService, so a missing
 * service or one of the wrong type gives null.
 */
package io.galmefen.core.extensions

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

/**
 * A getter, so every read looks the service up again and nothing is cached.
 */
val Context.activityManager get() = getService<ActivityManager?>(Context.ACTIVITY_SERVICE)

val Context.alarmManager get() = getService<AlarmManager?>(Context.ALARM_SERVICE)

val Context.connectivityManager get() = getService<ConnectivityManager?>(Context.CONNECTIVITY_SERVICE)

/**
 * TargetApi only silences lint; it does not guard the lookup on older releases.
 */
@get:TargetApi(Build.VERSION_CODES.LOLLIPOP)
val Context.jobScheduler
    get() = try {
        getService<JobScheduler?>(Context.JOB_SCHEDULER_SERVICE)
    } catch (e: Throwable) {
        null
    }

val Context.notificationManager get() = getService<NotificationManager?>(Context.NOTIFICATION_SERVICE)
