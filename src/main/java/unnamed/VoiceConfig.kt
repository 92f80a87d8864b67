package unnamed

import androidx.compose.runtime.mutableStateOf

object VoiceConfig {
    /**
     * Backed by Compose state, so composables reading state recompose when it is replaced.
     */
    private val holder = mutableStateOf(ListenState())
    @JvmStatic
    var state: ListenState
        get() = holder.value
        set(value) {
            holder.value = value
        }

    val voices = listOf(
        VoiceOption("zh-CN-YunxiNeural", "精品男声", "男声"),
        VoiceOption("zh-CN-XiaoxiaoNeural", "温柔女声", "女声"),
        VoiceOption("zh-CN-YunjianNeural", "磁性大叔", "男声"),
        VoiceOption("zh-CN-XiaoyiNeural", "可爱少女", "女声"),
        VoiceOption("zh-CN-YunyangNeural", "阳光男声", "男声"),
        VoiceOption("zh-CN-XiaorouNeural", "亲切女声", "女声")
    )

    /** The selected voice; the first one when none is selected or the id is unknown. */
    @JvmStatic
    fun current(): VoiceOption = voices.firstOrNull { it.id == state.selectedVoiceId } ?: voices.first()
}
