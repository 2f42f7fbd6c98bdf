package uk.dalvevik.tatasteel.ui.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web view client to handle URLs and launch external activities where needed
 */
class TataWebViewClient(val context: Context) : WebViewClient() {

    // Deprecated; used before Android API level 24
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Prefixes are matched case-sensitively, so "MAILTO:" or "TEL:" fall through to
        // ACTION_VIEW.
        if (url.startsWith("mailto:")) {
            context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
        } else if (url.startsWith("tel:")) {
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
        } else if (url.startsWith("file:///")) {
            return false // Local files within assets should be opened in the web view
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        return true
    }

    /**
     * Only the scheme check uses the string form; the original Uri is passed to the intent
     * unparsed.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val url = uri.toString()
        if (url.startsWith("mailto:")) {
            context.startActivity(Intent(Intent.ACTION_SENDTO, uri))
        } else if (url.startsWith("tel:")) {
            context.startActivity(Intent(Intent.ACTION_DIAL, uri))
        } else if (url.startsWith("file:///")) {
            // Returning false lets the WebView load the page itself, so links between asset pages
            // stay in-app.
            return false // Local files within assets should be opened in the web view
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        return true
    }

}
