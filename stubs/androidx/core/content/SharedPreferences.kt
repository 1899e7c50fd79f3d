// Stand-in for androidx.core:core-ktx's SharedPreferences.edit (an AAR that cannot be used here).
package androidx.core.content

import android.content.SharedPreferences

/**
 * Runs [action] on one editor, then applies it.
 */
inline fun SharedPreferences.edit(action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    action(editor)
    editor.apply()
}
