package com.alvelor.top.screens

import com.alvelor.top.HairColor

/**
 * Draws one hair color cell: index selects the entry from hairColors, and clicks go to
 * onColorClick.
 */
class HairColorItemContent2(
    @JvmField val hairColors: List<HairColor>,
    @JvmField val itemSize: Float,
    @JvmField val onColorClick: S1.k_2
) : S1.p {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val lazyGridScope = p1 as androidx.compose.foundation.lazy.grid.i_2
        val index = (p2 as Number).toInt()
        val composer = p3 as androidx.compose.runtime.i_2
        val changed = (p4 as Number).toInt()

        // Record whether the item index changed when the caller left it undetermined
        val dirty = if ((changed and 0x30) == 0) {
            // Bit 32 or 16 is added only when the caller left bits 0x30 empty; the choice comes
            // from d(index). For example, changed = 0 and d(index) true gives dirty = 32.
            changed or (if ((composer as androidx.compose.runtime.m_2).d(index)) 32 else 16)
        } else {
            changed
        }
        // dirty and 0x91 must equal 144 for D() to be consulted. For example, dirty 0x90
        // qualifies, while 0xA0 gives 0x80 and always draws.
        if ((dirty and 0x91) != 144 || !(composer as androidx.compose.runtime.m_2).D()) {
            // An index outside hairColors throws IndexOutOfBoundsException.
            val hairColor = hairColors[index]
            val composerImpl = composer as androidx.compose.runtime.m_2

            composerImpl.X(-1885872278)
            val invalid = composerImpl.f(onColorClick) or composerImpl.h(hairColor)
            var value = composerImpl.N()
            // A new ActionRunner is stored only when onColorClick or hairColor is reported
            // changed, or when N() returns h.a. Otherwise the stored one is reused.
            if (invalid || value == androidx.compose.runtime.h.a) {
                value = ActionRunner(onColorClick, 2, hairColor)
                composerImpl.h0(value)
            }
            val onClick = value as S1.a_2
            // This call closes the group opened with X(-1885872278).
            composerImpl.q(false)
            HairColorItem(hairColor, itemSize, onClick, composerImpl, 0)
        } else {
            (composer as androidx.compose.runtime.m_2).R()
        }

        return kotlin.r.a
    }
}
