/*
 * Draws one cell of a hair-color picker grid. invoke takes the HairColor at the given index and
 * shows its image, loaded by Coil from item.url, with its description below. A tap anywhere in the
 * cell passes that item to onClick.
 */
package com.alvelor.top

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest

class ColorPickerGridContent(
  private val items: List<HairColor>,
  private val size: Float,
  private val onClick: (HairColor) -> Unit,
  private val context: android.content.Context,
) {
  @Composable
  public fun invoke(
    scope: LazyGridItemScope,
    index: Int,
  ) {
    // index must be within items, or this lookup throws.
    val item = items[index]
    Column(
      modifier = Modifier.width(size.dp).clickable {
                    onClick(item)
                }.padding(0.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      AsyncImage(
        model = ImageRequest.Builder(context).data(item.url.toString()).build(),
        contentDescription = item.description,
        modifier = Modifier.size(64.dp),
      )
      // Long descriptions are cut to two centered lines.
      Text(
        text = item.description,
        modifier = Modifier.fillMaxWidth(),
        fontSize = 11.sp,
        textAlign = TextAlign.Center,
        maxLines = 2,
      )
    }
  }
}
