package com.alvelor.top.screens

import androidx.compose.material.g1_2
import androidx.compose.material3.K1_2
import androidx.compose.material3.W1_2
import androidx.compose.material3.X1_2

/**
 * Each instance draws one fixed piece of content chosen by index. Indexes 2, 3 and 4 share one
 * branch. Index 15, and any value not listed below, falls into the last branch. p1 must be an i_2
 * and p2 a Number, or the casts throw ClassCastException.
 */
class ScreenDialogContent(@JvmField val index: Int): S1.n_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(index) {
            0 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    // Content is drawn unless the low two bits of p2 equal 2 and D() returns true;
                    // in that case only R() runs. For example, p2 = 6 gives 6 and 3 = 2, so D()
                    // decides, while p2 = 7 gives 3 and the content is always drawn.
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                // This title comes from the androidx.compose.material g1_2, while every other text
                // branch uses the material3 K1_2.
                g1_2.b("脸型分析结果", null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            1 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                    androidx.compose.material.g0_2.a(f1.g.h(), "返回", null,
                            androidx.compose.ui.graphics.w_2.e, composer, 3120, 4)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            // ImageSourceDialog, ImageSourceDialogAlt and ImageSourceDialogOutlined all land here,
            // so they render the same title box.
            2, 3, 4 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                        // Box filling the available width that centers the title
                        val modifier = androidx.compose.foundation.layout.l0_2.e(androidx.compose.ui.m_2.e, 1.0f)
                        val measurePolicy = androidx.compose.foundation.layout.o_2.e(androidx.compose.ui.b_2.i, false)
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        // The hash is read before b0() runs, and the comparison further down
                        // checks N() against this earlier value.
                        val compositeHash = composerImpl.P
                        val modifierChain = composerImpl.m()
                        val combinedModifier = androidx.compose.ui.a_2.c(composer, modifier)
                        composerImpl.b0()
                        // When O is true, l(f_2.b) runs; otherwise k0() runs.
                        if (composerImpl.O) { composerImpl.l(androidx.compose.ui.node.f_2.b) } else { composerImpl.k0() }
                        androidx.compose.runtime.c_2.X(androidx.compose.ui.node.f_2.f, composer, measurePolicy)
                        androidx.compose.runtime.c_2.X(androidx.compose.ui.node.f_2.e, composer, modifierChain)
                        val setCompositeHash = androidx.compose.ui.node.f_2.g
                        // The hash setter runs when O is true or when N() no longer matches the
                        // hash read above. Otherwise the stored value is left as it is.
                        if (composerImpl.O || composerImpl.N() != compositeHash) {
                            C0.c_2.x(compositeHash, composerImpl, compositeHash, setCompositeHash)
                        }
                        // The combined modifier from a_2.c is passed last, after the measure
                        // policy, the m() result and the hash step.
                        androidx.compose.runtime.c_2.X(androidx.compose.ui.node.f_2.d, composer, combinedModifier)
                        K1_2.b("请选择图片来源", null, 0L, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null,
                                androidx.compose.ui.text.E_2.a(X1_2.a.let { (composerImpl.k(it) as W1_2).f }, 0L,
                                a.a_2.c0(20), androidx.compose.ui.text.font.l_2.i, null, 0L, 0L, null, null, 16777209),
                                composer, 6, 0, 65534)
                        // The title is drawn before this call, so it sits between b0() and
                        // q(true).
                        composerImpl.q(true)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            5 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                    // Indexes 5 and 6 draw these labels with the theme's j style at size 14.
                    // Indexes 7 and 8 draw the same strings with no style.
                    K1_2.b("手机号", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null,
                            androidx.compose.ui.text.E_2.a(
                                    X1_2.a.let { ((composer as androidx.compose.runtime.m_2).k(it) as W1_2).j }, 0L,
                                    a.a_2.c0(14), null, null, 0L, 0L, null, null, 16777213), composer, 6, 0, 65534)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            6 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                    K1_2.b("验证码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null,
                            androidx.compose.ui.text.E_2.a(
                                    X1_2.a.let { ((composer as androidx.compose.runtime.m_2).k(it) as W1_2).j }, 0L,
                                    a.a_2.c0(14), null, null, 0L, 0L, null, null, 16777213), composer, 6, 0, 65534)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            7 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                    K1_2.b("手机号", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            8 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                    K1_2.b("验证码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            9 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                    K1_2.b("举报内容描述", null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            10 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                    K1_2.b("请详细描述举报原因...", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            11 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                    androidx.compose.material3.r0_2.b(f1.g.h(), "返回", null, 0L, composer, 48, 12)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            12 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                    K1_2.b("确认退出", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null,
                            androidx.compose.ui.text.E_2.a(
                                    X1_2.a.let { ((composer as androidx.compose.runtime.m_2).k(it) as W1_2).f }, 0L,
                                    a.a_2.c0(20), null, null, 0L, 0L, null, null, 16777213), composer, 6, 0, 65534)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            13 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                    // The theme's k style is passed as it is, not rebuilt through E_2.a as in the
                    // other styled branches.
                    K1_2.b("退出登录后将影响产品功能的正常使用",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            X1_2.a.let { ((composer as androidx.compose.runtime.m_2).k(it) as W1_2).k },
                            composer, 6, 0, 65534)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            14 -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                    K1_2.b("举报提交成功", null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }

            else -> (p1 as androidx.compose.runtime.i_2).let { composer ->
                    p2 as Number
                    if ((p2.toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
                    // Reached by index 15 and by any index outside 0 to 14.
                    K1_2.b("感谢您的反馈，我们将在24小时内处理",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                            0, 131070)
                } else {
                    (composer as androidx.compose.runtime.m_2).R()
                }
            }
        }
        // Every branch returns kotlin.r.a, including the R() path.
        return kotlin.r.a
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
        val ErrorReportDescription = ScreenDialogContent(9)
        @JvmField
        val ReportReasonPrompt = ScreenDialogContent(10)
        @JvmField
        val BackButtonOutlined = ScreenDialogContent(11)
        @JvmField
        val ExitConfirmation = ScreenDialogContent(12)
        @JvmField
        val ExitWarning = ScreenDialogContent(13)
        @JvmField
        val SubmitSuccessMessage = ScreenDialogContent(14)
        @JvmField
        val FeedbackThanksMessage = ScreenDialogContent(15)
        /**
         * This entry is declared last but uses index 0; each name is tied to its index, not to its
         * place in the list.
         */
        @JvmField
        val AnalysisResultTitle = ScreenDialogContent(0)
    }
}
