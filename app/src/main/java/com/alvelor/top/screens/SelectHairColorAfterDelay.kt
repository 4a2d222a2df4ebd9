package com.alvelor.top.screens

import com.alvelor.top.HairColor
import com.alvelor.top.SharedData
import kotlinx.coroutines.delay

/**
 * 选择发色（延迟执行）
 *
 * 这是一个挂起函数，用于延迟执行选择发色的操作。
 * 延迟200毫秒后，选择发色并减少剩余次数。
 *
 * @param sharedData 共享数据，包含发色选择和次数管理的业务逻辑
 * @param hairColor 要选择的发色
 */
suspend fun selectHairColorAfterDelay(
    sharedData: SharedData,
    hairColor: HairColor
) {
    // The colour is set only after the 200 ms pause, and before the remaining count drops.
    delay(200)

    // 设置选中的发色
    sharedData.selectHairColor(hairColor.name)

    // 选择颜色后减少次数
    sharedData.decrementRemainingTimes()
}
