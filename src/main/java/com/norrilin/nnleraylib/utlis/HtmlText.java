/*
 * Strips an HTML fragment down to its text with three regex passes: script blocks, then style
 * blocks, then every remaining tag.
 */
package com.norrilin.nnleraylib.utlis;

import java.util.regex.Pattern;

public class HtmlText {
    /**
     * Script and style blocks are removed together with their contents, because stripping tags
     * alone would leave code as text. The lazy [\s\S]*? spans line breaks and stops at the nearest
     * closing tag.
     */
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG = Pattern.compile("<[^>]+>");

    /**
     * The text of an HTML fragment without its tags, scripts and styles.
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null)
            return "";
        String text = SCRIPT.matcher(htmlStr).replaceAll("");
        text = STYLE.matcher(text).replaceAll("");
        // Only tags are removed, so entities such as &amp; stay as written. Null input gives "".
        return TAG.matcher(text).replaceAll("").trim();
    }
}
