package ch.valneza.unity.sdk.model.misc

object TitleUtils {
    private const val BULLET = '•'

    /** The points of a title written as a bullet list ("• a • b"), or null for a plain title. */
    fun getTitleElements(title: String?): List<String>? =
        title?.takeIf { BULLET in it }?.split(BULLET)?.map { it.trim() }?.filter { it.isNotEmpty() }
}
