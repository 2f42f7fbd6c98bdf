/*
 * Shows an HTML file bundled in the app's assets inside a WebView, chosen by the navigation
 * arguments. The host activity's toolbar is set first: a back button, the title from the
 * arguments, and a hidden right button. The WebView is then set up, given a TataWebViewClient and
 * pointed at the asset file. The host must be a MainActivity, because each `activity as
 * MainActivity` cast throws ClassCastException otherwise.
 */
package uk.dalvevik.tatasteel.ui.about

import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import uk.dalvevik.tatasteel.MainActivity
import uk.dalvevik.tatasteel.R

/**
 * Fragment to display the HTML files in the app's assets in a WebView
 */
class WebViewFragment : Fragment() {

    /**
     * Read lazily from the fragment's arguments on first use, so a missing filename or title
     * throws at that point.
     */
    private val args: WebViewFragmentArgs by navArgs()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Adjust the toolbar text
        (activity as MainActivity).updateLeftToolbarButton(getString(R.string.back), true)
        (activity as MainActivity).updateToolbar(args.title)
        (activity as MainActivity).updateRightToolbarButton("", false)

        // Allow file urls
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The method is looked up by name through reflection, so if lookup or invoke fails,
            // the stack trace is printed and the page still loads.
            try {
                val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                m.invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Set the content view of the WebView
        val view = inflater.inflate(R.layout.fragment_web_view, container, false)
        val wv = view.findViewById<WebView>(R.id.webView)
        wv.settings.javaScriptEnabled = true
        wv.settings.domStorageEnabled = true
        // The activity is the Context that the client uses to start external mail, dial and view
        // activities.
        wv.webViewClient = TataWebViewClient(activity as MainActivity)
        wv.loadUrl("file:///android_asset/${args.filename}.html")

        return view
    }
}
