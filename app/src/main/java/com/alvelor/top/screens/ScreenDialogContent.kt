package com.alvelor.top.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Each instance draws one fixed piece of content chosen by index. Indexes 2, 3 and 4 share one
 * branch. Index 15, and any value not listed below, falls into the last branch. Kotlin draws an
 * instance with Content(); Java takes composable lambdas (it sees them as Function2<Composer, Int,
 * Unit>): the report and exit texts, which Java reads by name, are lambdas, and the lambdaN fields
 * wrap the instances.
 */
class ScreenDialogContent(@JvmField val index: Int) {
    @Composable
    fun Content() {
        when(index) {
            // This title and the back icon came from androidx.compose.material (Material 2), while
            // every other branch uses material3; Material 2 is not in the build, so material3 draws them.
            0 -> Text("脸型分析结果")

            1 -> Icon(Icons.Filled.ArrowBack, "返回", tint = Color.LightGray)

            // ImageSourceDialog, ImageSourceDialogAlt and ImageSourceDialogOutlined all land here,
            // so they render the same title box.
            2, 3, 4 -> {
                // Box filling the available width that centers the title
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text(
                        "请选择图片来源",
                        style = MaterialTheme.typography.headlineSmall.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }

            // Indexes 5 and 6 draw these labels with the theme's bodyLarge style at size 14.
            // Indexes 7 and 8 draw the same strings with no style.
            5 -> Text("手机号", style = MaterialTheme.typography.bodyLarge.copy(fontSize = 14.sp))

            6 -> Text("验证码", style = MaterialTheme.typography.bodyLarge.copy(fontSize = 14.sp))

            7 -> Text("手机号")

            8 -> Text("验证码")

            9 -> Text("举报内容描述")

            10 -> Text("请详细描述举报原因...")

            11 -> Icon(Icons.Filled.ArrowBack, "返回")

            12 -> Text("确认退出", style = MaterialTheme.typography.headlineSmall.copy(fontSize = 20.sp))

            // The theme's bodyMedium style is passed as it is, not copied with a size as in the
            // other styled branches.
            13 -> Text("退出登录后将影响产品功能的正常使用", style = MaterialTheme.typography.bodyMedium)

            14 -> Text("举报提交成功")

            // Reached by index 15 and by any index outside 0 to 14.
            else -> Text("感谢您的反馈，我们将在24小时内处理")
        }
    }

    companion object {
        @JvmField
        val BackButton = ScreenDialogContent(1)
        @JvmField
        val ImageSourceDialog = ScreenDialogContent(2)
        @JvmField
        val ImageSourceDialogAlt = ScreenDialogContent(3)
        @JvmField
        val ImageSourceDialogOutlined = ScreenDialogContent(4)
        @JvmField
        val PhoneNumberLabel = ScreenDialogContent(5)
        @JvmField
        val VerificationCodeLabel = ScreenDialogContent(6)
        @JvmField
        val PhoneNumberField = ScreenDialogContent(7)
        @JvmField
        val VerificationCodeField = ScreenDialogContent(8)
        @JvmField
        val ErrorReportDescription: @Composable () -> Unit = { ScreenDialogContent(9).Content() }
        @JvmField
        val ReportReasonPrompt: @Composable () -> Unit = { ScreenDialogContent(10).Content() }
        @JvmField
        val BackButtonOutlined: @Composable () -> Unit = { ScreenDialogContent(11).Content() }
        @JvmField
        val ExitConfirmation: @Composable () -> Unit = { ScreenDialogContent(12).Content() }
        @JvmField
        val ExitWarning: @Composable () -> Unit = { ScreenDialogContent(13).Content() }
        @JvmField
        val SubmitSuccessMessage: @Composable () -> Unit = { ScreenDialogContent(14).Content() }
        @JvmField
        val FeedbackThanksMessage: @Composable () -> Unit = { ScreenDialogContent(15).Content() }
        /**
         * This entry is declared last but uses index 0; each name is tied to its index, not to its
         * place in the list.
         */
        @JvmField
        val AnalysisResultTitle = ScreenDialogContent(0)
        // The names the holder classes (ScreenLambdas, DetailLambdas, HomeLambdas, PreviewLambdas,
        // MainLambdas) read: lambdaN is index N - 1.
        @JvmField
        val lambda1: @Composable () -> Unit = { AnalysisResultTitle.Content() }
        @JvmField
        val lambda2: @Composable () -> Unit = { BackButton.Content() }
        @JvmField
        val lambda3: @Composable () -> Unit = { ImageSourceDialog.Content() }
        @JvmField
        val lambda4: @Composable () -> Unit = { ImageSourceDialogAlt.Content() }
        @JvmField
        val lambda5: @Composable () -> Unit = { ImageSourceDialogOutlined.Content() }
        @JvmField
        val lambda6: @Composable () -> Unit = { PhoneNumberLabel.Content() }
        @JvmField
        val lambda7: @Composable () -> Unit = { VerificationCodeLabel.Content() }
        @JvmField
        val lambda8: @Composable () -> Unit = { PhoneNumberField.Content() }
        @JvmField
        val lambda9: @Composable () -> Unit = { VerificationCodeField.Content() }
    }
}
