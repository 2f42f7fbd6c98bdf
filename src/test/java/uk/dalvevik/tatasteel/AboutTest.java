/*
 * Robolectric tests of the About tab. Each list entry must open a page loaded from the app's
 * assets, with its own title and a Back button, and Back must return to the list. The web view
 * client must hand mail, phone and web links to other activities through intents and leave asset
 * pages to load in place. request builds the minimal WebResourceRequest needed by the
 * request-based shouldOverrideUrlLoading. The second test checks both that overload and the String
 * one.
 */
package uk.dalvevik.tatasteel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.dalvevik.tatasteel.ui.about.AboutFragment;
import uk.dalvevik.tatasteel.ui.about.AboutItem;
import uk.dalvevik.tatasteel.ui.about.TataWebViewClient;
import uk.dalvevik.tatasteel.ui.about.WebViewFragment;

/** The About list, its pages and where their links go. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void eachItemOpensItsBundledPageAndBackReturnsToTheList() throws Exception {
        MainActivity main = Screens.startMain();
        Screens.tab(main, 3);
        // This array fixes both the order and the number of list entries, so adding or moving an
        // About item means editing it.
        String[] titles = {"About this App", "About Example Vendor", "Availability of Hollow Sections",
                "Scope and Limits", "Disclaimer", "Marketing Preferences", "Contact Us"};
        for (int i = 0; i < titles.length; i++) {
            // The list is looked up again on each pass, because the previous pass navigated away
            // from it and back.
            ListView list = main.findViewById(R.id.aboutListView);
            assertEquals(titles.length, list.getAdapter().getCount());
            AboutItem item = (AboutItem) list.getAdapter().getItem(i);
            assertEquals(titles[i], item.getName());
            // Opening and closing the asset fails the test with an IOException when the entry's
            // HTML file is missing, before any click happens.
            main.getAssets().open(item.getFilename() + ".html").close();

            // getView builds a row to pass as the clicked view; the position and the id are both
            // i.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            Screens.idle();
            assertTrue(Screens.screen(main) instanceof WebViewFragment);
            assertEquals(titles[i], Screens.text(main, R.id.toolbarTitle));
            assertEquals("Back", Screens.text(main, R.id.leftToolbarButton));
            WebView page = main.findViewById(R.id.webView);
            // The shadow records the last URL given to the WebView, so this proves the bundled
            // asset was loaded and not only that the screen changed.
            assertEquals("file:///android_asset/" + item.getFilename() + ".html", shadowOf(page).getLastLoadedUrl());

            Screens.tap(main, R.id.leftToolbarButton);
            assertTrue(Screens.screen(main) instanceof AboutFragment);
        }
    }

    /**
     * Implements only the request methods; getUrl parses the string again on each call.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void linksOfEachKindGoWhereTheyShould() {
        MainActivity main = Screens.startMain();
        TataWebViewClient client = new TataWebViewClient(main);
        WebView view = new WebView(main);
        String[][] links = {
                {"mailto:sections@vendor.example", Intent.ACTION_SENDTO},
                {"tel:+440000000000", Intent.ACTION_DIAL},
                {"https://www.vendor.example/preferences", Intent.ACTION_VIEW}};
        for (String[] link : links) {
            // true means the client handled the link itself. The intent it started must carry the
            // matching action and the link, unchanged, as its data.
            assertTrue(client.shouldOverrideUrlLoading(view, request(link[0])));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(link[1], started.getAction());
            assertEquals(link[0], started.getDataString());
        }
        // An asset URL must be left for the WebView to load, and no activity may be started. The
        // String overload gets the same check below.
        assertFalse(client.shouldOverrideUrlLoading(view, request("file:///android_asset/disclaimer.html")));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(client.shouldOverrideUrlLoading(view, "file:///android_asset/disclaimer.html"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
