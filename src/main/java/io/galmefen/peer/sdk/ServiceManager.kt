/*
 * Starts and stops PeerService by calling the in-memory instance directly when it exists, and by
 * sending intents when it does not. start only ever starts the service, and refuses when
 * conditions fail. run makes the service match the current conditions by starting or stopping it.
 * The async variants launch these on one shared main-thread coroutine scope and return the Job.
 * Each start or stop path returns whether the request went through, logging and returning false
 * when the platform call throws.
 */
package io.galmefen.peer.sdk

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import io.galmefen.core.NSLog
import io.galmefen.peer.services.PeerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ServiceManager {
    private val service: PeerService?
        get() = PeerService.instance

    fun isServiceRunning(): Boolean {
        return service?.isRunning ?: false
    }
    
    /**
     * Returns the Job; the Boolean result of start is dropped.
     */
    fun startAsync(context: Context) = scope.launch {
        start(context)
    }

    fun runAsync(context: Context) = scope.launch {
        run(context)
    }

    suspend fun start(context: Context): Boolean {
        if (PeerService.isServiceRunning()) {
            NSLog.d("Service is already started")
            return true
        }

        // check that conditions are satisfied before stating service
        if(!Conditions.checkConditions(context)) return false
        return startService(context)
    }

    /**
     * Unlike start, a failed condition check here stops a running service instead of leaving it
     * running.
     */
    suspend fun run(context: Context): Boolean {
        return if(Conditions.checkConditions(context)){
            startService(context)
        }else {
            stopService(context)
        }
    }

    private fun buildIntent(context: Context, action: String? = null): Intent {
        return Intent(context, PeerService::class.java)
            .setAction(action)
    }

    private fun startService(context: Context): Boolean {
        if (PeerService.isServiceRunning()) {
            NSLog.d("Service is already started")
            return true
        }

        // service is in memory
        service?.let {
            it.start()
            return true
        }

        // service is not in memory, start service from scratch
        return runCatching {
            ContextCompat.startForegroundService(context, buildIntent(context, PeerService.ACTION_START))
        }.onFailure {
            NSLog.e("Service could not be started", it)
        }.isSuccess
    }

    fun stopService(context: Context): Boolean {
        // service is in memory, stop it directly
        service?.let {
            it.stop()
            return true
        }

        // The Boolean from context.stopService is ignored, so true only means that no exception
        // was thrown.
        return runCatching {
            context.stopService(buildIntent(context))
        }.onFailure {
            NSLog.e("Service could not be stopped", it)
        }.isSuccess
    }

    fun shutdown(context: Context) = stopService(context)

    /**
     * Created on the first async call; MainScope runs the launched jobs on the main thread.
     */
    private val scope: CoroutineScope by lazy {
        MainScope()
    }

}
