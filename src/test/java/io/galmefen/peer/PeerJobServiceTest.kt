package io.galmefen.peer

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.Bundle
import android.os.Looper
import android.os.PersistableBundle
import io.galmefen.peer.services.PeerJobService
import io.galmefen.peer.services.PeerService
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PeerJobServiceTest {

    @Test
    fun scheduleCancelAndStartJob() {
        val app: Application = RuntimeEnvironment.getApplication()
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        PeerJobService.scheduleJob(app)
        val job = scheduler.getPendingJob(R.integer.io_galmefen_peer_job_id)!!
        assertEquals(TimeUnit.MINUTES.toMillis(15), job.intervalMillis)
        assertTrue(job.isRequireCharging)
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.networkType)
        PeerJobService.cancelJob(app)
        assertNull(scheduler.getPendingJob(R.integer.io_galmefen_peer_job_id))

        // Nothing plugged: the job's run asks Android to stop the service, then finishes.
        val service = Robolectric.buildService(PeerJobService::class.java).create().get()
        val params = JobParameters(null, null, job.id, PersistableBundle(), Bundle(), null, 0,
            false, false, false, null, null, null)
        assertTrue(service.onStartJob(params))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PeerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(shadowOf(service).isJobFinished)
    }
}
