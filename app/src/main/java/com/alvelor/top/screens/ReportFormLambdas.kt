package com.alvelor.top.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The contents ReportFormContent (the second report form) passes to its field and button; the texts
 * are the decompiled report form's (ScreenDialogContent).
 */
object ReportFormLambdas {
    val reasonLabel: @Composable () -> Unit = { Text("举报内容描述") }
    val reasonPlaceholder: @Composable () -> Unit = { Text("请详细描述举报原因...") }
    val submitButtonContent: @Composable RowScope.() -> Unit = { Text("提交") }
}
