package uk.dalvevik.tatasteel

enum class Grade (val rawValue: String){
    s355("s355"),
    s420("s420"),
    s460("s460"),
    all("all");

    companion object {
        // Returns the grade whose raw value matches, or null if none does
        operator fun invoke(rawValue: String) = Grade.values().firstOrNull {
            // Exact, case-sensitive comparison, so "S355" gives null.
            it.rawValue == rawValue
        }
    }
}
