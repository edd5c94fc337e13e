/*
 * Fetches a web page as text and pulls image sources and the meta description out of HTML with
 * regular expressions. The two extractors take any HTML string, such as the text downloadText
 * returns, and share no state.
 */
package com.daltavio.ssjywjzapp.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtil {
    public static String downloadText(String webpageUrl) throws IOException {
        URL url = new URL(webpageUrl);
        InputStream is = url.openConnection().getInputStream();
        byte[] bytes = new byte[1024];
        StringBuffer strbufer = new StringBuffer();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        int length;
        // All bytes are collected first and decoded once, so multibyte UTF-8 characters
        // spanning a 1024-byte boundary stay intact.
        while ((length = is.read(bytes, 0, bytes.length)) > 0) {
            raw.write(bytes, 0, length);
        }
        // Decoding always uses UTF-8, whatever charset the server reports.
        strbufer.append(raw.toString("UTF-8"));
        is.close();
        return strbufer.toString();
    }

    public static List<String> extractImageUrls(String htmlSource) {
        List<String> result = new ArrayList<String>();

        String regex;
        Pattern patternForTag;
        Matcher matcherForTag;
        // Example: <IMG alt=x src="a.png"> gives a.png, and <img src=b.png width=5> gives b.png,
        // because the lazy group stops at the first quote, > or whitespace. The leading [\s\S]*?
        // lets the match cross line breaks between img and src.
        regex = "<img[\\s\\S]*?src=\"?(.*?)(\"|>|\\s+)";
        patternForTag = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        matcherForTag = patternForTag.matcher(htmlSource);
        // Each img tag adds one entry in document order; duplicates are kept.
        while (matcherForTag.find()) {
            result.add(matcherForTag.group(1));
        }

        return result;
    }

    public static String extractDescription(String htmlSource) {
        String regex;
        Pattern patternForTag;
        Matcher matcherForTag;
        // Only this exact layout matches, so <meta name="description" content="News" /> yields
        // News. A tag with content written first, or with no space before />, does not match, and
        // the method then returns an empty string.
        regex = "<meta name=\"description\" content=\"(.*?)\" />";
        patternForTag = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        matcherForTag = patternForTag.matcher(htmlSource);

        if (matcherForTag.find()) {
            return matcherForTag.group(1);
        }
        return "";
    }
}
