/*
 * A single static helper that joins a script tag and an html string, with no parsing or checks.
 */
package ads.support;

/**
 * Fallback of AdValidationUtils.injectScriptIntoHtml for html with no place to insert a tag.
 */
public class HtmlUtils {

    /**
     * Returns the script tag followed by the html, unchanged.
     */
    public static String prependScript(String jsTag, String html) {
        return jsTag + html;
    }
}
