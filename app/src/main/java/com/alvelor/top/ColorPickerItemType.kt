package com.alvelor.top

// Stub: always fails when called.
private val colorPickerItemType: (index: Int) -> Any = { throw NullPointerException() }
