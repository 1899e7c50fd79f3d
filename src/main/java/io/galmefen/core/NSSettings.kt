package io.galmefen.core

import android.content.Context

import io.galmefen.core.api.models.AuthData
import io.galmefen.core.extensions.edit
import io.galmefen.core.extensions.getObject
import io.galmefen.core.extensions.preferences
import io.galmefen.core.extensions.putObject
import io.galmefen.core.products.Product

/**
 * What the SDK keeps between runs: the account id and, per product, the backend's auth data.
 */
object NSSettings {

    private const val ACCOUNT_ID = "account_id"

    private fun authKey(product: Product) = "${product.id}_auth"

    fun getAccountId(context: Context): String? = context.preferences.getString(ACCOUNT_ID, null)

    fun setAccountId(context: Context, accountId: String) = context.preferences.edit {
        putString(ACCOUNT_ID, accountId)
    }

    /**
     * Never null: nothing stored gives empty auth data.
     */
    fun getAuthResponse(context: Context, product: Product): AuthData =
        context.preferences.getObject<AuthData>(authKey(product)) ?: AuthData()

    fun setAuthResponse(context: Context, product: Product, authData: AuthData) = context.preferences.edit {
        putObject(authKey(product), authData)
    }

    fun clearAll(context: Context) = context.preferences.edit {
        clear()
    }
}
