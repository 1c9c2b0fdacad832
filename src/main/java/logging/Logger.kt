/*
 * Sends error and info messages to Android Log under one tag.
 */
package logging

import android.util.Log

object Logger {
    fun e(error: Throwable) = Log.e("Logger", error.message, error)
    fun i(message: String) = Log.i("Logger", message)
}
