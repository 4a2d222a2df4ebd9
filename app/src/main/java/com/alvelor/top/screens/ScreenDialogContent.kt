/*
 * Supplies fixed pieces of dialog and screen content as two-argument lambdas. Each lambda takes a
 * Composer and a changed-flags number and returns Unit. The class holds one constructor index, and
 * invoke switches on it to emit a text, an icon, or a full-width centered box with a title inside.
 * Each branch applies the same two-bit skip test before drawing. The companion object holds
 * sixteen instances, one for each index from 0 to 15, which callers can pass as content lambdas.
 */
package com.alvelor.top.screens

import androidx.compose.material.Text as Material2Text
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.LocalTypography

/**
 * Each instance draws one fixed piece of content chosen by index. Indexes 2, 3 and 4 share one
 * branch. Index 15, and any value not listed below, falls into the last branch. p1 must be a Composer
 * and p2 a Number, or the casts throw ClassCastException.
 */
class ScreenDialogContent(@JvmField val index: Int): (Any?, Any?) -> Any? {
    /**
     * The index is a constructor val, so a given instance takes the same branch on every call. p2
     * is checked only as a Number, and its value is used only for the skip test.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The branches differ only in what they emit. The skip check and the skipToGroupEnd()
        // fallback are copied unchanged into each branch, so any change to the skip rule has to be
        // repeated in all of them.
        when(index) {
            // The last mask passed to Text tells which arguments count as supplied. 131070 has
            // bits 1 to 16 set and bit 0 clear, so only the string is given. The styled branches
            // pass 65534, which also clears bit 16, the position of the style argument in this
            // call.
            0 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    // Content is drawn unless the low two bits of p2 equal 2 and getSkipping() returns true;
                    // in that case only skipToGroupEnd() runs. For example, p2 = 6 gives 6 and 3 = 2, so getSkipping()
                    // decides, while p2 = 7 gives 3 and the content is always drawn.
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                // This title comes from the androidx.compose.material Text, while every other text
                // branch uses the material3 Text.
                Material2Text("脸型分析结果", null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            // Index 1 uses the androidx.compose.material Icon with an explicit LightGray tint.
            // Index 11 uses the material3 Icon instead.
            1 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                    // The default mask 4 marks only the modifier as defaulted, so the LightGray
                    // tint passed here is used.
                    androidx.compose.material.Icon(androidx.compose.material.icons.Icons.Filled.ArrowBack, "返回", null,
                            androidx.compose.ui.graphics.Color.LightGray, composer, 3120, 4)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            // Indexes 2, 3 and 4 emit a layout node by hand rather than calling a Box composable.
            // They open a reusable node, set its measure policy, locals, key hash and modifier,
            // emit the title as its child, and then close the node.
            2, 3, 4 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                        // Box filling the available width that centers the title
                        val modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f)
                        // The policy centers content and passes false for propagating minimum
                        // constraints. It is obtained before the node opens so it can be set on
                        // the node right after.
                        val measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                        // composerImpl and composer are the same object under two names, and both
                        // are used in the lines below.
                        val composerImpl = composer as androidx.compose.runtime.Composer
                        // The hash is read before startReusableNode() runs, and the comparison further down
                        // checks rememberedValue() against this earlier value.
                        val compositeHash = composerImpl.compoundKeyHash
                        // modifierChain holds the current composition local map, not a modifier.
                        // It is applied to the node through SetResolvedCompositionLocals.
                        val modifierChain = composerImpl.getCurrentCompositionLocalMap()
                        // materializeModifier is given the fillMaxWidth(1.0f) modifier and this
                        // composer. Its result is held until the other node properties have been
                        // set.
                        val combinedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier)
                        // The node's properties must all be set before Text runs, because Text
                        // emits its own content inside this node. Each path that reaches this call
                        // also reaches the endNode() at the end of this branch.
                        composerImpl.startReusableNode()
                        // When inserting is true, createNode(Constructor) runs; otherwise useNode() runs.
                        if (composerImpl.inserting) { composerImpl.createNode(androidx.compose.ui.node.ComposeUiNode.Constructor) } else { composerImpl.useNode() }
                        // Updater.set applies each setter to the node just opened or reused. The
                        // measure policy and the locals are set before the modifier.
                        androidx.compose.runtime.Updater.set(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
                        androidx.compose.runtime.Updater.set(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer, modifierChain)
                        // The setter is kept in a local because it is passed to C0.c_2.x below
                        // rather than to Updater.set.
                        val setCompositeHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        // The hash setter runs when inserting is true or when rememberedValue() no longer matches the
                        // hash read above. Otherwise the stored value is left as it is.
                        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeHash) {
                            // The hash is passed twice, together with the composer and the setter.
                            // It is the only node property here that is not set through
                            // Updater.set.
                            C0.c_2.x(compositeHash, composerImpl, compositeHash, setCompositeHash)
                        }
                        // The combined modifier from materializeModifier is passed last, after the measure
                        // policy, the getCurrentCompositionLocalMap() result and the hash step.
                        androidx.compose.runtime.Updater.set(androidx.compose.ui.node.ComposeUiNode.SetModifier, composer, combinedModifier)
                        // The title style starts from the theme's headlineSmall, read through
                        // composerImpl.consume, and is copied at 20 sp and bold. The copy mask
                        // 16777209 clears one more bit than the 16777213 used in indexes 5, 6 and
                        // 12. That bit matches the extra fontWeight argument given here.
                        Text("请选择图片来源", null, 0L, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null,
                                androidx.compose.ui.text.TextStyle.copy(LocalTypography.let { (composerImpl.consume(it) as Typography).headlineSmall }, 0L,
                                androidx.compose.ui.unit.TextUnitKt.getSp(20), androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, 0L, null, null, 16777209),
                                composer, 6, 0, 65534)
                        // The title is drawn before this call, so it sits between startReusableNode() and
                        // endNode().
                        composerImpl.endNode()
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            // Indexes 5 and 7 emit the same string and differ only in the style argument and the
            // matching Text mask.
            5 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                    // Indexes 5 and 6 draw these labels with the theme's bodyLarge style at size 14.
                    // Indexes 7 and 8 draw the same strings with no style.
                    Text("手机号", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null,
                            androidx.compose.ui.text.TextStyle.copy(
                                    LocalTypography.let { ((composer as androidx.compose.runtime.Composer).consume(it) as Typography).bodyLarge }, 0L,
                                    androidx.compose.ui.unit.TextUnitKt.getSp(14), null, null, 0L, 0L, null, null, 16777213), composer, 6, 0, 65534)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            // Index 6 follows index 5 exactly, with only the label string changed.
            6 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                    Text("验证码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null,
                            androidx.compose.ui.text.TextStyle.copy(
                                    LocalTypography.let { ((composer as androidx.compose.runtime.Composer).consume(it) as Typography).bodyLarge }, 0L,
                                    androidx.compose.ui.unit.TextUnitKt.getSp(14), null, null, 0L, 0L, null, null, 16777213), composer, 6, 0, 65534)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            // No style is passed, so Text falls back to its default style, and the default mask
            // returns to 131070.
            7 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                    Text("手机号", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            // Index 8 mirrors index 7 with the second label string. It differs from index 6 only
            // in the missing bodyLarge style.
            8 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                    Text("验证码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            // Indexes 9, 10 and 14 and the else branch all draw their strings with no style, so
            // only the wording differs.
            9 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                    Text("举报内容描述", null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            10 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                    Text("请详细描述举报原因...", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            11 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                    // The default mask 12 leaves both modifier and tint at their defaults, so the
                    // 0L passed for tint is not used. By contrast, index 1 tints its icon
                    // LightGray.
                    androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.ArrowBack, "返回", null, 0L, composer, 48, 12)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            // Index 12 scales headlineSmall to 20 sp without setting a weight. The title in
            // indexes 2 to 4 uses the same base style and adds bold.
            12 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                    Text("确认退出", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null,
                            androidx.compose.ui.text.TextStyle.copy(
                                    LocalTypography.let { ((composer as androidx.compose.runtime.Composer).consume(it) as Typography).headlineSmall }, 0L,
                                    androidx.compose.ui.unit.TextUnitKt.getSp(20), null, null, 0L, 0L, null, null, 16777213), composer, 6, 0, 65534)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            13 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                    // The theme's bodyMedium style is passed as it is, not rebuilt through copy as in the
                    // other styled branches.
                    Text("退出登录后将影响产品功能的正常使用",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            LocalTypography.let { ((composer as androidx.compose.runtime.Composer).consume(it) as Typography).bodyMedium },
                            composer, 6, 0, 65534)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            // Index 14 is the last branch with an exact match. Any other value continues to else.
            14 -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                    Text("举报提交成功", null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }

            else -> (p1 as androidx.compose.runtime.Composer).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.Composer).getSkipping()) {
                    Text("感谢您的反馈，我们将在24小时内处理",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                            0, 131070)
                } else {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                }
            }
        }
        // Every branch returns kotlin.Unit.INSTANCE, including the skipToGroupEnd() path.
        return Unit
    }

    /**
     * Together these instances cover each index from 0 to 15 exactly once. The index is their only
     * state and never changes, so one instance can be passed from any composition.
     */
    companion object {
        @JvmField
        val BackButton = ScreenDialogContent(1)
        /**
         * ImageSourceDialog, ImageSourceDialogAlt and ImageSourceDialogOutlined all reach the
         * shared 2, 3, 4 branch and emit identical content.
         */
        @JvmField
        val ImageSourceDialog = ScreenDialogContent(2)
        @JvmField
        val ImageSourceDialogAlt = ScreenDialogContent(3)
        @JvmField
        val ImageSourceDialogOutlined = ScreenDialogContent(4)
        /**
         * PhoneNumberLabel and VerificationCodeLabel draw their labels with bodyLarge at 14 sp.
         */
        @JvmField
        val PhoneNumberLabel = ScreenDialogContent(5)
        @JvmField
        val VerificationCodeLabel = ScreenDialogContent(6)
        /**
         * PhoneNumberField and VerificationCodeField draw the same strings as the two label
         * instances above, without the bodyLarge style.
         */
        @JvmField
        val PhoneNumberField = ScreenDialogContent(7)
        @JvmField
        val VerificationCodeField = ScreenDialogContent(8)
        @JvmField
        val ErrorReportDescription = ScreenDialogContent(9)
        @JvmField
        val ReportReasonPrompt = ScreenDialogContent(10)
        /**
         * BackButtonOutlined differs from BackButton only in using the material3 Icon without the
         * LightGray tint.
         */
        @JvmField
        val BackButtonOutlined = ScreenDialogContent(11)
        @JvmField
        val ExitConfirmation = ScreenDialogContent(12)
        @JvmField
        val ExitWarning = ScreenDialogContent(13)
        @JvmField
        val SubmitSuccessMessage = ScreenDialogContent(14)
        /**
         * FeedbackThanksMessage uses index 15, which has no branch of its own and is handled by
         * else.
         */
        @JvmField
        val FeedbackThanksMessage = ScreenDialogContent(15)
        /**
         * AnalysisResultTitle is declared last although its index is 0. Declaration order has no
         * effect on which branch runs.
         */
        @JvmField
        val AnalysisResultTitle = ScreenDialogContent(0)
    }
}
