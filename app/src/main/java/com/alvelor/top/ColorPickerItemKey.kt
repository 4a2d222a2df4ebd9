package com.alvelor.top

// Every color item has no content type.
internal val colorPickerContentType: (item: HairColor) -> Any? = { null }
