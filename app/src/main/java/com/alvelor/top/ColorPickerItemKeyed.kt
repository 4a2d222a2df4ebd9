/*
 * Turns a per-item lambda into an index-based one by reading items[index] first.
 */
package com.alvelor.top

class ColorPickerItemKeyed(
  private val itemLambda: (item: HairColor) -> Any?,
  private val items: List<HairColor>,
) : (Int) -> Any? {
  public override fun invoke(index: Int): Any? = itemLambda(items[index])
}
