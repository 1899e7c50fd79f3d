/*
 * Finds the product a request targets: a String tag that Product[...] maps wins, otherwise the
 * first matching URL path segment.
 */
package io.galmefen.core

import io.galmefen.core.products.Product
import okhttp3.Request

internal fun Request.resolveProduct(): Product? {
    // A tag that maps to no product falls through to the path search.
    tag(String::class.java)?.let {
        val product = Product[it]
        if (product != null) {
            return product
        }
    }
    return url.pathSegments
        .asSequence()
        .mapNotNull { Product[it] }
        .firstOrNull()
}
