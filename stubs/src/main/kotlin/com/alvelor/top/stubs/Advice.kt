// Stands in for the remote LLM agent behind the chat WebSocket: builds hairstyle advice from the parts
// of the prompt ("圆脸,女,大概25岁,适合什么发型" = face shape, gender, age) in a few streamed chunks.
package com.alvelor.top.stubs

internal object Advice {
    private val byShape = mapOf(
        "圆脸" to "适合增加头顶高度、两侧收窄的发型，如高层次短发或侧分长发；避免齐刘海和贴头皮的圆润造型。",
        "方脸" to "适合线条柔和的发型，如大波浪或侧分卷发，用发丝修饰下颌角；避免齐耳直短发。",
        "长脸" to "适合带刘海、两侧蓬松的发型，如空气刘海配锁骨发；避免头顶过高和中分直长发。",
        "鹅蛋脸" to "脸型比例均衡，短发、长卷发和高马尾都能驾驭，可以大胆尝试。",
    )

    fun forPrompt(prompt: String): List<String> {
        val parts = prompt.split(',', '，').map { it.trim() }
        val shape = parts.getOrNull(0).orEmpty().ifEmpty { "你的脸型" }
        val gender = parts.getOrNull(1).orEmpty()
        val age = parts.getOrNull(2)?.filter { it.isDigit() }?.toIntOrNull()
        return listOf(
            "根据分析，你是$shape。",
            byShape[shape] ?: "建议选择能平衡脸部上下比例的发型，发量集中在脸部较窄的位置。",
            when (gender) {
                "男" -> "男士可以考虑两侧推短、顶部保留长度的纹理短发，打理方便也显精神。"
                "女" -> "女士可以考虑层次感的中长发，配合内扣或外翻卷度增加灵动感。"
                else -> "可以从层次感的中短发开始尝试。"
            },
            when {
                age == null -> "发色可选自然黑或茶棕等百搭色。"
                age < 25 -> "${age}岁正是尝试的好年纪，可以挑战更鲜明的发色。"
                age < 40 -> "${age}岁适合低调有质感的发色，如茶棕、奶茶金。"
                else -> "${age}岁建议选择自然柔和的发色，兼顾遮盖白发与显年轻。"
            },
            "以上建议仅供参考，可结合发质和日常打理习惯选择。",
        )
    }
}
