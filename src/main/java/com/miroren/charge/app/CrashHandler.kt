/*
 * Handles uncaught thread exceptions by only printing the stack trace.
 */
package com.miroren.charge.app

object CrashHandler : Thread.UncaughtExceptionHandler {

        override fun uncaughtException(thread: Thread, ex: Throwable) {
                ex.printStackTrace()
        }
}
