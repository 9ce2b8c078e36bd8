/*
 * Small string helpers: a StringBuilder seeded with text, concatenation around a value of type d
 * via its string form, and appending a parser's position description before a message.
 */
package app.xml;

import a.g.a.d;

import org.xmlpull.v1.XmlPullParser;

public class TextUtil {

    public static StringBuilder startBuilder(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    public static String concatWith(String start, d str, String end){
        return start + str + end;
    }

    /**
     * Writes into the caller's builder and returns its contents, so the builder keeps the added
     * text.
     */
    public static String appendWithPosition(XmlPullParser parser, StringBuilder sb, String msg) {
        sb.append(parser.getPositionDescription());
        sb.append(msg);
        return sb.toString();
    }
}
