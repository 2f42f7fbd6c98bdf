/*
 * Maps each section kind to its raw string.
 */
package uk.dalvevik.tatasteel

enum class Section(val rawValue: String) {
    shs("shs"),
    rhs("rhs"),
    chs("chs"),
    ehs("ehs");

    companion object {
        /**
         * Yields null when no entry's rawValue matches exactly.
         */
        operator fun invoke(rawValue: String) = values().firstOrNull { it.rawValue == rawValue }
    }
}
