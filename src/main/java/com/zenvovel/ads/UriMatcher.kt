/*
 * A single-method predicate on a Uri that can be written as a lambda.
 */
package com.zenvovel.ads

import android.net.Uri

internal fun interface UriMatcher {
    fun matches(uri: Uri): Boolean
}
