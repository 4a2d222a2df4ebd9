package com.alvelor.top

import android.net.Uri

import java.io.Serializable

/**
 * Value type of eight fields, all compared by equals and hashCode.
 */
data class Hairstyle(

    val gender: String,

    // server style id ("f13", "25_II", "m29"), sent as the selected file
    val name: String,

    val length: String,

    val selected: Boolean,

    val url: Uri,

    val type: String,

    // "1" goes to /hairgan, "2" to /aitransfer; SharedData's catalogue passes it as category
    val category: String = "",

    // Chinese display label, mostly ""
    val description: String = ""
) : Serializable {

    val version: String get() = category

    /**
     * The description parameter is stored in hairstyleDescription.
     */
    val hairstyleDescription: String get() = description

    val imageUrl: Uri get() = url

    val isSelected: Boolean get() = selected

    val dstname: String get() = name

    val displayname: String get() = description

    fun withSelected(selected: Boolean): Hairstyle = copy(selected = selected)

    // toString labels hairstyleDescription as "description".
    // Every String field and url must be non-null, or hashCode and equals throw
    // NullPointerException.
    // selected takes part in equality, so a selected copy never equals its unselected
    // original.
}
