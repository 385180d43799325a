/*
 * Turns a galaxy position into twelve glyph image resource ids. CalculateGlyphs packs the planet,
 * system index, Y, Z and X into one 12-character hex string. GetValues reads one group of its
 * digits, adds a fixed offset to each digit through rotated copies of hexOrder, carries between
 * digits, and returns the glyphs most significant first. The ids go into the shared static
 * glyphList, which each call overwrites.
 */
package solsadex.pilgrimstarpath.logic;

import java.util.Arrays;
import java.util.Collections;

import solsadex.pilgrimstarpath.R;
import solsadex.pilgrimstarpath.logic.core.Glyph;

public class NuGlyphHandler {

    static Glyph SUNRISE = new Glyph(R.mipmap.glyph0);
    static Glyph BIRD = new Glyph(R.mipmap.glyph1);
    static Glyph ALIENFACE = new Glyph(R.mipmap.glyph2);
    static Glyph DIPLO = new Glyph(R.mipmap.glyph3);
    static Glyph MOON = new Glyph(R.mipmap.glyph4);
    static Glyph GMAPS = new Glyph(R.mipmap.glyph5);
    static Glyph BOAT = new Glyph(R.mipmap.glyph6);
    static Glyph SPIDER = new Glyph(R.mipmap.glyph7);
    static Glyph DRAGONFLY = new Glyph(R.mipmap.glyph8);
    static Glyph SPIRAL = new Glyph(R.mipmap.glyph9);
    static Glyph HEXAGON = new Glyph(R.mipmap.glyph10);
    static Glyph ORCA = new Glyph(R.mipmap.glyph11);
    static Glyph TIPI = new Glyph(R.mipmap.glyph12);
    static Glyph SPACESHIP = new Glyph(R.mipmap.glyph13);
    static Glyph ETARC = new Glyph(R.mipmap.glyph14);
    static Glyph TRIFORCE = new Glyph(R.mipmap.glyph15);

    /**
     * Glyph for each hex digit value, by index 0 to 15.
     */
    static Glyph[] hexOrder = new Glyph[]{SUNRISE, BIRD, ALIENFACE, DIPLO, MOON, GMAPS, BOAT, SPIDER, DRAGONFLY, SPIRAL, HEXAGON, ORCA, TIPI, SPACESHIP, ETARC, TRIFORCE};
    /**
     * Row 1 is hexOrder itself, row 2 maps digit d to hexOrder[(d+1)%16] and row 0 maps it to
     * hexOrder[(d+8)%16], so the rows add 0, 1 and 8 to a digit.
     */
    static Glyph[][] xzorder = new Glyph[][]{
            new Glyph[]{DRAGONFLY, SPIRAL, HEXAGON, ORCA, TIPI, SPACESHIP, ETARC, TRIFORCE, SUNRISE, BIRD, ALIENFACE, DIPLO, MOON, GMAPS, BOAT, SPIDER},
            hexOrder,
            new Glyph[]{BIRD, ALIENFACE, DIPLO, MOON, GMAPS, BOAT, SPIDER, DRAGONFLY, SPIRAL, HEXAGON, ORCA, TIPI, SPACESHIP, ETARC, TRIFORCE, SUNRISE},
    };
    /**
     * Row 1 adds 1 and row 0 adds 8 to a digit, the same rotations as xzorder rows 2 and 0.
     */
    static Glyph[][] yorder = new Glyph[][]{
            new Glyph[]{DRAGONFLY, SPIRAL, HEXAGON, ORCA, TIPI, SPACESHIP, ETARC, TRIFORCE, SUNRISE, BIRD, ALIENFACE, DIPLO, MOON, GMAPS, BOAT, SPIDER},
            new Glyph[]{BIRD, ALIENFACE, DIPLO, MOON, GMAPS, BOAT, SPIDER, DRAGONFLY, SPIRAL, HEXAGON, ORCA, TIPI, SPACESHIP, ETARC, TRIFORCE, SUNRISE}
    };

    /**
     * positionArray lists digit positions least significant first and tablesArray gives the table
     * for each digit; with the tables passed here, X and Z spell (value + 0x801) mod 0x1000.
     * Example: X = 0x7FF gives F+1 to 0 with carry, then F+1 to 0 with carry, then 7+1+8 to 0, so
     * three SUNRISE glyphs.
     */
    static Glyph[] GetValues(String fullStr, int[] positionArray, Glyph[][] tablesArray, boolean usesCarry) {
        Glyph[] localResult = new Glyph[positionArray.length];
        boolean trigger_last;

        // A carry leaves the lowest digit only when it is F, because its table adds 1 and F+1
        // wraps to 0.
        if (fullStr.charAt(positionArray[0]) == 'F' && usesCarry) {
            trigger_last = true;
        } else {
            trigger_last = false;
        }
        boolean trigger_2nd;

        // The middle digit passes the carry on only if it received one and is itself F.
        if (fullStr.charAt(positionArray[1]) == 'F' && trigger_last) {
            trigger_2nd = true;
        } else {
            trigger_2nd = false;
        }

        for (int i = 0; i < positionArray.length; i++) {
            char chr = fullStr.charAt(positionArray[i]);
            int glyphIndex = Integer.parseInt("" + chr, 16);

            // A carried-in digit is incremented and wraps 16 to 0 before the table lookup; with
            // only two positions, as for Y, i never reaches 2.
            if ((trigger_last && i == 1) || (trigger_2nd && i == 2)) {
                if (++glyphIndex > 15) {
                    glyphIndex = 0;
                }
            }
            localResult[i] = tablesArray[i][glyphIndex];
        }

        // Reverses in place through the list view, so the caller gets the most significant digit
        // first.
        Collections.reverse(Arrays.asList(localResult));
        return localResult;
    }

    public static void CalculateGlyphs(int x, int y, int z, int solarSystemIndex, int planet) {

        // Planet numbers outside 1 to 15 fall back to 1.
        if (planet < 1 || planet > 15) {
            planet = 1;
        }
        glyphList[0] = hexOrder[planet].glyphImageResourceId;
        String hexX = String.format("%03X", x);
        String hexY = String.format("%02X", y);
        String hexZ = String.format("%03X", z);
        String hexSys = String.format("%03X", solarSystemIndex);
        // Index 0 is '0', 1 to 3 hold the system, 4 to 5 Y, 6 to 8 Z and 9 to 11 X; these fixed
        // positions line up only while X, Z and the system fit in three hex digits and Y fits in
        // two.
        String fullStr = "0" + hexSys + hexY + hexZ + hexX;

        Glyph[] xValues = GetValues(fullStr, new int[]{11, 10, 9}, new Glyph[][]{xzorder[2], xzorder[1], xzorder[0]}, true);
        Glyph[] zValues = GetValues(fullStr, new int[]{8, 7, 6}, new Glyph[][]{xzorder[2], xzorder[1], xzorder[0]}, true);
        // Y becomes (y + 0x81) mod 0x100, so for example 0x7F becomes 00.
        Glyph[] yValues = GetValues(fullStr, new int[]{5, 4}, new Glyph[][]{yorder[1], yorder[0]}, true);
        // System digits are taken without offset or carry.
        Glyph[] systValues = GetValues(fullStr, new int[]{3, 2, 1}, new Glyph[][]{hexOrder, hexOrder, hexOrder}, false);

        // glyphList ends as planet, system, Y, Z and X, with each group most significant first.
        for (int i = 0; i < 3; i++) {
            glyphList[i + 9] = xValues[i].glyphImageResourceId;
            glyphList[i + 6] = zValues[i].glyphImageResourceId;
            if (i < 2) {
                glyphList[i + 4] = yValues[i].glyphImageResourceId;
            }
            glyphList[i + 1] = systValues[i].glyphImageResourceId;
        }
    }

    public static int[] glyphList = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
}
