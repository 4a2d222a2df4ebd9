package com.alvelor.top

// Every color item has no content type.
private val colorPickerItemKey: (item: HairColor) -> Any? = { null }
