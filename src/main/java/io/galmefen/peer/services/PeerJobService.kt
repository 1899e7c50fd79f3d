package io.galmefen.peer.services

import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Build
import io.galmefen.peer.R
import io.galmefen.peer.sdk.ServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class PeerJobService : JobService() {
    private val scope: CoroutineScope by lazy { MainScope() }

    override fun onStartJob(params: JobParameters): Boolean {
        scope.launch {
            ServiceManager.run(this@PeerJobService)
            jobFinished(params, false)
        }
        // Returning true tells the scheduler work continues after this call, so the coroutine must
        // call jobFinished itself; false there means no retry.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Returning true asks the scheduler to reschedule this job.
        scope.cancel()
        return true
    }

    companion object {
        private val ENABLED = true

        val jobId: Int = R.integer.io_galmefen_peer_job_id
        /**
         * 15 minutes is the smallest periodic interval JobScheduler accepts.
         */
        val intervalMillis: Long = TimeUnit.MINUTES.toMillis(15)
        val isEnabled: Boolean
            get() = ENABLED

        fun cancelJob(context: Context) {
            // Any exception, or a service that isn't a JobScheduler, turns into null, so
            // cancelling becomes a no-op.
            context.runCatching {
                getSystemService(JOB_SCHEDULER_SERVICE) as? JobScheduler
            }.getOrNull()?.cancel(jobId)
        }

        fun scheduleJob(context: Context) {
            if (!isEnabled) return
            // The same jobId is used by cancelJob, and scheduling again with it replaces the
            // existing job.
            val jobInfo = JobInfo.Builder(jobId, ComponentName(context, PeerJobService::class.java))
                .setPeriodic(intervalMillis)
                .setRequiresCharging(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                .build()
            context.runCatching {
                getSystemService(JOB_SCHEDULER_SERVICE) as? JobScheduler
            }.getOrNull()?.schedule(jobInfo)
        }
    }
}
