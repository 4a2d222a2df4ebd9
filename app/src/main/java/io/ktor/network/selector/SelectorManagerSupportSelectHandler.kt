package io.ktor.network.selector

// Ignores the given throwable.
internal object SelectorManagerSupportSelectHandler : (Throwable?) -> Unit {
    /**
     * Null and non-null arguments alike return with no side effects.
     */
    override fun invoke(cause: Throwable?) {}
}
