/*
 * Signs in and opens the Account tab's Help row. It checks that the help list shows articles from
 * the server, and that a tapped article opens in BrowserActivity with its title and its URL.
 * webView walks the decor view tree to find the page's WebView instead of looking it up by id.
 */
package com.ralravo.view.activity.system;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Account tab's Help menu lists the server's articles; one opens its page in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void helpArticleOpensItsPageInTheBrowser() throws Exception {
        AppSteps.signIn("hal@example.com");
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        RecyclerView menus = main.findViewById(R.id.rv_menu);
        // findContainingItemView turns the matched label into its list row, so the whole row is
        // clicked, not just its text.
        menus.findContainingItemView(AppSteps.withText(menus, "Help")).performClick();
        Activity help = AppLauncher.follow(main, 2000);
        assertEquals(HelpActivity.class, help.getClass());
        RecyclerView articles = AppSteps.firstList(help.getWindow().getDecorView());
        // Runs the main looper forward one second so the article list from the server is bound
        // before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> titles = AppLauncher.shownTexts(articles);
        assertTrue(titles.toString(), titles.contains("Shipping") && titles.contains("Returns and refunds"));

        articles.findContainingItemView(AppSteps.withText(articles, "Returns and refunds")).performClick();
        Activity page = AppLauncher.follow(help, 2000);
        assertEquals(BrowserActivity.class, page.getClass());
        assertTrue(AppLauncher.shownTexts(page.getWindow().getDecorView()).contains("Returns and refunds"));
        // The loaded address is the server base plus web/article/returns, so the article's own URL
        // from the server is what opens.
        assertEquals(System.getProperty("ralravo.server") + "web/article/returns", shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Searches depth first and returns the first WebView it meets. It returns null when the tree
     * holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
