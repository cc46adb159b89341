/*
 * Static helpers that build strings by plain concatenation or by appending to a caller-supplied
 * StringBuilder, which keeps the added text after the call.
 */
package app.text;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

public class TextJoiner {

    /**
     * Returns the builder's whole contents, including any text it held before, not only the
     * appended part.
     */
    public static String appendViewState(androidx.recyclerview.widget.RecyclerView rv, StringBuilder sb) {
        sb.append(rv.k());
        return sb.toString();
    }

    public static String concatWithUri(String prefix, android.net.Uri uri) {
        // Java concatenation turns a null prefix or uri into the text "null".
        return prefix + uri;
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * The position goes in first and the suffix after it.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newStringBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }
}
