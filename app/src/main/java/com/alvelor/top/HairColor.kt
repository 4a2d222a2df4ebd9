package com.alvelor.top

import android.net.Uri

import java.io.Serializable

/**
 * Value type whose equals and hashCode cover all four fields.
 */
data class HairColor(

    val name: String,

    val selected: Boolean,

    val description: String,

    val url: Uri
) : Serializable {

    val id: String get() = name

    val imageUrl: Uri get() = url

    val isSelected: Boolean get() = selected

    /**
     * Returns a new instance, and the original object is not modified.
     */
    fun withSelected(selected: Boolean): HairColor = copy(selected = selected)

    // name, description and url must be non-null, because hashCode and equals call methods on
    // them directly and null throws NullPointerException.
}
