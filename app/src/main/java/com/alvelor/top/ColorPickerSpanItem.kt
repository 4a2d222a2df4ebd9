package com.alvelor.top

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Stub: always fails when called.
private val colorPickerSpanItem: (LazyGridItemSpanScope, Int) -> Any = { _, _ -> throw NullPointerException() }
