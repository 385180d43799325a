/*
 * Extracts hex coordinates from free text into static fields, which callers read after ParseLine
 * returns true.
 */
package solsadex.pilgrimstarpath.logic;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHandler {

    // Parses a location line into X, Y, Z and an optional solar system id, all hexadecimal.

    static Pattern re = Pattern.compile("[A-Z]+:([0-9A-F]+):([0-9A-F]+):([0-9A-F]+):([0-9A-F]+)");
    /**
     * Fallback forms: four values joined by colons or by spaces with no prefix, then three values
     * with no system id.
     */
    static Pattern lazyRe = Pattern.compile("([0-9A-F]+):([0-9A-F]+):([0-9A-F]+):([0-9A-F]+)");
    static Pattern lazyReWithSpaces = Pattern.compile("([0-9A-F]+) ([0-9A-F]+) ([0-9A-F]+) ([0-9A-F]+)");
    static Pattern uberLazyRe = Pattern.compile("([0-9A-F]+):([0-9A-F]+):([0-9A-F]+)");
    static Pattern lolExtremeLazyRe = Pattern.compile("([0-9A-F]+) ([0-9A-F]+) ([0-9A-F]+)");

    public static int x, y, z;
    public static int solarSystemId;

    /**
     * Patterns are tried in array order and the first one found anywhere in the line wins, so the
     * four-value forms must come before the three-value ones, which would also match part of a
     * four-value line. Example: "loc:1a:2:3f:7" uppercases to LOC:1A:2:3F:7 and gives x 26, y 2, z
     * 63 and system 7.
     */
    public static boolean ParseLine(String _line) {
        // Uppercasing lets lowercase hex digits and prefixes match.
        _line = _line.toUpperCase();
        boolean s = false;

        Matcher[] arrayOfMatchers = new Matcher[]{
                re.matcher(_line),
                lazyRe.matcher(_line),
                lazyReWithSpaces.matcher(_line),
                uberLazyRe.matcher(_line),
                lolExtremeLazyRe.matcher(_line),
        };
        solarSystemId = 1; // default when the line has no system id
        for (int i = 0; i < arrayOfMatchers.length; i++) {
            if (arrayOfMatchers[i].find()) {
                s = true;
                // A value too large for an int throws, and false is then returned even though
                // fields parsed earlier may already be overwritten.
                try {
                    x = Integer.parseInt(arrayOfMatchers[i].group(1), 16);
                    y = Integer.parseInt(arrayOfMatchers[i].group(2), 16);
                    z = Integer.parseInt(arrayOfMatchers[i].group(3), 16);
                    int totalGroups = arrayOfMatchers[i].groupCount(); // 3 for the short patterns, 4 for the full ones
                    if (totalGroups >= 4) {
                        solarSystemId = Integer.parseInt(arrayOfMatchers[i].group(4), 16);
                    }
                } catch (Exception e) {
                    return false;
                }
                break;
            }
        }

        return s;
    }

}
