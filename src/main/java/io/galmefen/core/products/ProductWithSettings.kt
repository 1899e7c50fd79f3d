package io.galmefen.core.products

import kotlin.reflect.KClass

/**
 * A product whose backend settings are read into [settingsClass].
 */
open class ProductWithSettings<T : Any>(id: String, val settingsClass: KClass<T>) : Product(id)
