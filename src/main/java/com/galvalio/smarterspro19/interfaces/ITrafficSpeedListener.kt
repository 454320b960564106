/*
 * Takes download and upload as doubles, and receive and transmit values as nullable strings.
 */
package com.galvalio.smarterspro19.interfaces

interface ITrafficSpeedListener {
    fun onTrafficSpeedMeasure(download: Double, upload: Double)
    fun getTrafficRxSpeed(value: String?)
    fun getTrafficTxSpeed(value: String?)
}
