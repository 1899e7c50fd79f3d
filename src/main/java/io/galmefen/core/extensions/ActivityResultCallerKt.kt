/*
 * Gets a Context from an activity-result caller: the caller itself, a Fragment's context (null
 * while detached), or otherwise null.
 */
package io.galmefen.core.extensions

import android.content.Context

import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment

val ActivityResultCaller.context: Context?
    get() = when (this) {
        is Context -> this
        is Fragment -> getContext()
        else -> null
    }
