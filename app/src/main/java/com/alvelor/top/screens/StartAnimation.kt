package com.alvelor.top.screens

suspend fun <T> startAnimation(items: List<T>, set: (List<T>) -> Unit) {
    // items and set are passed to animateList unchanged.
    animateList(items, set)
}
