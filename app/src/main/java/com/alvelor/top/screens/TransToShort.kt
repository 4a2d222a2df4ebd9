package com.alvelor.top.screens

import android.graphics.Bitmap
import com.alvelor.top.SharedData

// 辅助函数：转换长发为短发
suspend fun transToShort(
    result: MyResult<Bitmap>,
    sharedData: SharedData,
    onComplete: suspend (Boolean) -> Unit
) {
    // On success the result is posted to hairstyleSavedMutable before onComplete(true). Failure
    // leaves it unchanged.
    when (result) {
        is MyResult.Success -> {
            sharedData.hairstyleSavedMutable.postValue(result.value)
            println("成功转换为短发样式")
            onComplete(true)
        }
        is MyResult.Failure -> {
            println("短发转换失败: ${result.exception}")
            onComplete(false)
        }
    }
}
