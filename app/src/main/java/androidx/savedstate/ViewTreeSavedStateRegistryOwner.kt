@file:JvmName("ViewTreeSavedStateRegistryOwner")

package androidx.savedstate

import android.view.View

/**
 * Set the [SavedStateRegistryOwner] associated with this [View] tree.
 *
 * The [SavedStateRegistryOwner] can be retrieved from anywhere in the view hierarchy by calling [View.findViewTreeSavedStateRegistryOwner].
 *
 * @see View.findViewTreeSavedStateRegistryOwner
 */
public fun View.setViewTreeSavedStateRegistryOwner(savedStateRegistryOwner: SavedStateRegistryOwner?): Unit = setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner)

/**
 * Return the [SavedStateRegistryOwner] associated with this [View] tree.
 *
 * The [SavedStateRegistryOwner] must first be set on the view tree by calling [View.setViewTreeSavedStateRegistryOwner].
 * If no [SavedStateRegistryOwner] has been set on this view tree this returns null.
 *
 * @see View.setViewTreeSavedStateRegistryOwner
 */
public fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? = generateSequence(this) { view ->
    view.parent as? View
}.mapNotNull { view ->
    view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
}.firstOrNull()
