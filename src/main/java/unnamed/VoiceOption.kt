// One entry of VoiceConfig.voices: voice id, shown name and description.
package unnamed

/**
 * As a data class, options equal in all three fields compare equal.
 */
data class VoiceOption(val id: String, val name: String, val description: String)
