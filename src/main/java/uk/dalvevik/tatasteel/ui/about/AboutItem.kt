package uk.dalvevik.tatasteel.ui.about

/**
 * about items and their corresponding filenames
 */
data class AboutItem (
    var name: String,
    var filename: String
)
