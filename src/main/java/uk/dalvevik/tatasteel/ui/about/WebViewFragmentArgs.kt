/*
 * Holds the two required string arguments of WebViewFragment and converts them to and from a
 * Bundle under the keys "filename" and "title". Because toBundle and fromBundle use the same keys,
 * a round trip gives back an equal instance.
 */
package uk.dalvevik.tatasteel.ui.about

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
  val filename: String,
  val title: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // Both values are always written, because neither field can be null.
    val __result = Bundle()
    __result.putString("filename", this.filename)
    __result.putString("title", this.title)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      // Each key must be present and non-null, or IllegalArgumentException is thrown. The filename
      // is checked before the title.
      val __filename : String?
      if (bundle.containsKey("filename")) {
        __filename = bundle.getString("filename")
        if (__filename == null) {
          throw IllegalArgumentException("Argument \"filename\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filename\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__filename, __title)
    }
  }
}
