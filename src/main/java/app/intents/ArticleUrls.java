/*
 * Works out the web address for a news Article. A non-empty redirectUrl takes precedence over url,
 * and relative paths are made absolute under a fixed base address.
 */
package app.intents;

import android.webkit.URLUtil;

import com.garlator.artbasel.feature.news.Article;


public abstract class ArticleUrls {

    private static String buildUrl(Article article) {
        String defaultStoryPart = "stories";
        String defaultUrl = "https://www.fair.example";

        final String url = article.url;
        final String redirectUrl = article.redirectUrl;

        // A relative redirect such as "a/b" becomes base + "/a/b" with no stories segment, and an
        // empty redirect falls through to url.
        if (redirectUrl != null && redirectUrl.length() > 0) {
            String slash;
            if (URLUtil.isValidUrl(redirectUrl)) {
                return redirectUrl;
            }
            slash = redirectUrl.startsWith("/") ? "" : "/";
            return defaultUrl + slash + redirectUrl;
        }

        // A null or empty url yields the bare base address.
        if (url == null || url.length() <= 0) return defaultUrl;

        if (URLUtil.isValidUrl(url)) return url;

        // Both "x" and "/x" become base + "/stories/x", because a slash is added only when the
        // path lacks one.
        String slash = url.startsWith("/") ? "" : "/";
        return defaultUrl + "/" + defaultStoryPart + slash + url;
    }

    public static String resolveUrl(Article article) {
        return buildUrl(article);
    }

}
