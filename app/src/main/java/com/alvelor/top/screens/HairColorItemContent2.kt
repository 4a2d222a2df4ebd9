package com.alvelor.top.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.alvelor.top.HairColor

/**
 * Draws one hair color cell: index selects the entry from hairColors, and clicks go to
 * onColorClick.
 */
class HairColorItemContent2(
    @JvmField val hairColors: List<HairColor>,
    @JvmField val itemSize: Float,
    @JvmField val onColorClick: Function1
) : Function4 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val lazyGridScope = p1 as LazyGridItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()

        // Record whether the item index changed when the caller left it undetermined
        val dirty = if ((changed and 0x30) == 0) {
            // Bit 32 or 16 is added only when the caller left bits 0x30 empty; the choice comes
            // from changed(index). For example, changed = 0 and changed(index) true gives dirty = 32.
            changed or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
        } else {
            changed
        }
        // dirty and 0x91 must equal 144 for skipping to be consulted. For example, dirty 0x90
        // qualifies, while 0xA0 gives 0x80 and always draws.
        if ((dirty and 0x91) != 144 || !(composer as ComposerImpl).skipping) {
            // An index outside hairColors throws IndexOutOfBoundsException.
            val hairColor = hairColors[index]
            val composerImpl = composer as ComposerImpl

            composerImpl.startReplaceGroup(-1885872278)
            val invalid = composerImpl.changed(onColorClick) or composerImpl.changedInstance(hairColor)
            var value = composerImpl.rememberedValue()
            // A new ActionRunner is stored only when onColorClick or hairColor is reported
            // changed, or when rememberedValue() returns Composer.Empty. Otherwise the stored one is reused.
            if (invalid || value == Composer.Empty) {
                value = ActionRunner(onColorClick, 2, hairColor)
                composerImpl.updateRememberedValue(value)
            }
            val onClick = value as Function0
            // This call closes the group opened with startReplaceGroup(-1885872278).
            composerImpl.endReplaceGroup()
            HairColorItem(hairColor, itemSize, onClick, composerImpl, 0)
        } else {
            (composer as ComposerImpl).skipToGroupEnd()
        }

        return Unit
    }
}
