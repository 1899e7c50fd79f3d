package io.galmefen.core.products

import java.util.concurrent.ConcurrentHashMap

/**
 * A product of the SDK. Registered products are found again by [id], as requests name them by id.
 */
open class Product(val id: String) {

    override fun toString() = id

    companion object {
        private val products = ConcurrentHashMap<String, Product>()

        operator fun get(id: String): Product? = products[id]

        /**
         * A later product with the same id replaces the earlier one.
         */
        fun register(product: Product) {
            products[product.id] = product
        }
    }
}
