/*
 * Samples the device-wide byte counters on the main looper. startMeasuring records a baseline and
 * schedules the first sample a second later. Each sample reports the change since the previous one
 * and reschedules itself while measuring is set. stopMeasuring clears the flag and drops the
 * pending sample, and the listener is called on the main thread.
 */
package com.galvalio.smarterspro19.utils

import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener

/** Measures this device's network traffic once a second and reports it, in kilobits per second, to its listener. */
class TrafficSpeedMeasure(private val trafficType: TrafficType) {

    enum class TrafficType { ALL }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: ITrafficSpeedListener? = null
    private var lastRx = 0L
    private var lastTx = 0L
    private var lastTime = 0L
    private var measuring = false

    private val measure = object : Runnable {
        override fun run() {
            val rx = rxBytes()
            val tx = txBytes()
            val now = SystemClock.elapsedRealtime()
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes. The
            // seconds > 0 guard skips a report instead of dividing by zero.
            val seconds = (now - lastTime) / 1000.0
            if (seconds > 0) {
                // Bytes become kilobits per second: 250,000 bytes received over 2 s gives 250000 *
                // 8 / 1000 / 2 = 1000.
                listener?.onTrafficSpeedMeasure((rx - lastRx) * 8 / 1000.0 / seconds, (tx - lastTx) * 8 / 1000.0 / seconds)
            }
            // The baselines move forward even when no report was sent.
            lastRx = rx
            lastTx = tx
            lastTime = now
            if (measuring) handler.postDelayed(this, 1000)
        }
    }

    private fun rxBytes(): Long = when (trafficType) {
        TrafficType.ALL -> TrafficStats.getTotalRxBytes()
    }

    private fun txBytes(): Long = when (trafficType) {
        TrafficType.ALL -> TrafficStats.getTotalTxBytes()
    }

    fun startMeasuring() {
        lastRx = rxBytes()
        lastTx = txBytes()
        lastTime = SystemClock.elapsedRealtime()
        measuring = true
        handler.postDelayed(measure, 1000)
    }

    fun stopMeasuring() {
        measuring = false
        handler.removeCallbacks(measure)
    }

    fun registerListener(listener: ITrafficSpeedListener) {
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }
}
