/*
 * Checks two text helpers: concatWith joins a prefix, an object's toString and a suffix, and
 * appendWithPosition puts a pull parser's position description between a started builder and a
 * suffix.
 */
package app.xml;

import static org.junit.Assert.assertEquals;

import a.g.a.d;

import android.util.Xml;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {

    @Test
    public void helpersJoinTheText() throws Exception {
        // An anonymous subclass of d supplies the middle text through toString, since concatWith
        // takes a d.
        d middle = new d() {
            @Override
            public String toString() {
                return "mid";
            }
        };
        assertEquals("<mid>", TextUtil.concatWith("<", middle, ">"));

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        // The expected text is built from this same description, so the test does not depend on
        // its exact wording.
        String position = parser.getPositionDescription();
        assertEquals("at " + position + ": bad", TextUtil.appendWithPosition(parser, TextUtil.startBuilder("at "), ": bad"));
    }
}
