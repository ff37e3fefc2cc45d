/*
 * Reports every uncaught coroutine exception it receives to Crashlytics as a non-fatal record,
 * acting as a coroutine context element under the key it is constructed with.
 */
package com.rallalio.noiseuncanceller.services

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CrashReportingHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
