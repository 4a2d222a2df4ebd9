package com.alvelor.top.screens

suspend fun <T> startAnimation(items: List<T>, set: (List<T>) -> Unit) {
    // items and set are passed to animateList unchanged.
    animateList(items, set)
}

/**
 * One item is added every 100 ms and each step hands over a new list, so n items take n x 100 ms.
 */
private suspend fun <T> animateList(items: List<T>, set: (List<T>) -> Unit) {
    val shown = mutableListOf<T>()
    for (item in items) {
        kotlinx.coroutines.delay(100L)
        shown.add(item)
        set(shown.toList())
    }
}
