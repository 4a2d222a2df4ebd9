package com.alvelor.top

// Every color item has no content type.
internal val colorPickerItemKey: (item: HairColor) -> Any? = { null }
