package html;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

/** Fetches a web page to read as a document (jsoup). */
public class HtmlLoader {
    public static Connection connect(String url) {
        return Jsoup.connect(url);
    }
}
