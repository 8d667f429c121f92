/*
 * Places a script tag in HTML text with regular expressions instead of a parser. insertAfterMatch
 * and insertBeforeMatch both search through findOutsideComments, which skips any match whose start
 * lies in a given comment range, and both write through insertAt into the caller's StringBuilder.
 * The buffer is written only on success, so one pattern after another can be tried on the same
 * empty buffer until one returns true.
 */
package injection;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Where AdValidationUtils.injectScriptIntoHtml puts a script tag in an HTML document. The places
 * are tried in this order, each at its first match outside HTML comments, all case-insensitive:
 * <ol>
 * <li>PRIMARY_AFTER_PATTERN: after the {@code <head ...>} opening tag, as early in the head as
 * possible;</li>
 * <li>PRIMARY_BEFORE_PATTERN: before {@code </head>}, for a head whose opening tag is left out;</li>
 * <li>SECONDARY_AFTER_PATTERN: after the {@code <html ...>} opening tag;</li>
 * <li>SECONDARY_BEFORE_PATTERN: before the {@code <body ...>} opening tag;</li>
 * <li>TERTIARY_AFTER_PATTERN: after the {@code <!DOCTYPE ...>} declaration;</li>
 * <li>TERTIARY_BEFORE_PATTERN: before the first element tag (a {@code <} and a letter), for a
 * fragment such as {@code <div>...</div>};</li>
 * <li>FALLBACK_BEFORE_PATTERN: before {@code </html>}.</li>
 * </ol>
 * When none matches, the caller puts the tag in front of the whole html. {@code <header>} and
 * {@code <bodyx>} are not head or body tags: a name must end with whitespace or {@code >}.
 */
public class HtmlInjector {
    public static final Pattern PRIMARY_AFTER_PATTERN = Pattern.compile("<head(?:\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern PRIMARY_BEFORE_PATTERN = Pattern.compile("</head\\s*>", Pattern.CASE_INSENSITIVE);
    public static final Pattern SECONDARY_AFTER_PATTERN = Pattern.compile("<html(?:\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern SECONDARY_BEFORE_PATTERN = Pattern.compile("<body(?:\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern TERTIARY_AFTER_PATTERN = Pattern.compile("<!DOCTYPE(?:\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    /**
     * Only a < followed by a letter matches, so closing tags such as </p>, comments and the
     * doctype are passed over, and the insert point is the element's own <.
     */
    public static final Pattern TERTIARY_BEFORE_PATTERN = Pattern.compile("<[a-z]", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALLBACK_BEFORE_PATTERN = Pattern.compile("</html\\s*>", Pattern.CASE_INSENSITIVE);

    /**
     * Writes html with the tag right after the first match of the pattern that starts outside
     * every comment range, and returns true. Returns false, with the buffer untouched, when there
     * is no such match.
     */
    public static boolean insertAfterMatch(String html, StringBuilder buffer, Pattern pattern, String tag, int[][] commentRanges) {
        Matcher matcher = findOutsideComments(html, pattern, commentRanges);
        if (matcher == null) {
            return false;
        }
        // end() is one past the match, so the tag goes right after the >. For example, for
        // "<head>x", end is 6 and the output is "<head>", then the tag, then "x".
        insertAt(html, buffer, matcher.end(), tag);
        return true;
    }

    /**
     * Like insertAfterMatch, with the tag right before the match.
     */
    public static boolean insertBeforeMatch(String html, StringBuilder buffer, Pattern pattern, String tag, int[][] commentRanges) {
        Matcher matcher = findOutsideComments(html, pattern, commentRanges);
        if (matcher == null) {
            return false;
        }
        // For "a</head>", start is 1, so the output is "a", then the tag, then "</head>".
        insertAt(html, buffer, matcher.start(), tag);
        return true;
    }

    /**
     * Returns a matcher at the first match whose start lies in no [start, end] range (both ends
     * included), or null. A match rejected inside a comment is searched again from its next
     * character, so a match that runs past the comment's end cannot hide a real one.
     */
    public static Matcher findOutsideComments(String html, Pattern pattern, int[][] commentRanges) {
        Matcher matcher = pattern.matcher(html);
        int from = 0;
        // The length bound stops find(int) from throwing IndexOutOfBoundsException when a rejected
        // match sits at the very end.
        while (from <= html.length() && matcher.find(from)) {
            if (!isInComment(matcher.start(), commentRanges)) {
                return matcher;
            }
            // For example, with a comment range of 0 to 9 in "<!--<p>--> <header>",
            // TERTIARY_BEFORE_PATTERN first matches "<p" at 4, which is inside. The search resumes
            // at 5 and next finds "<h" at 11, which is outside.
            from = matcher.start() + 1;
        }
        return null;
    }

    /**
     * A null array means there are no comments. The ranges need no particular order, since every
     * one is checked.
     */
    public static boolean isInComment(int index, int[][] commentRanges) {
        if (commentRanges != null) {
            for (int[] range : commentRanges) {
                if (index >= range[0] && index <= range[1]) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void insertAt(String html, StringBuilder buffer, int index, String tag) {
        // The html is copied in two pieces around index. The index must lie between 0 and
        // html.length(), which a matcher's start or end always does.
        buffer.append(html, 0, index).append(tag).append(html, index, html.length());
    }
}
