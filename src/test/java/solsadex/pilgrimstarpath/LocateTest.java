/*
 * Exercises the locate tab end to end. A location typed into userLocationTextBox is parsed,
 * checked against bounds and turned into texts, a player dot and optional map overlays. The tests
 * read back both the views and the static state of TextHandler, UserLocationHandler,
 * GalaxyMapHandler and CommonData. Native graphics mode lets mapPixel render the real map and
 * check its colours.
 */
package solsadex.pilgrimstarpath;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import solsadex.pilgrimstarpath.logic.CommonData;
import solsadex.pilgrimstarpath.logic.GalaxyMapHandler;
import solsadex.pilgrimstarpath.logic.TextHandler;
import solsadex.pilgrimstarpath.logic.UserLocationHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.click;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.shown;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.start;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.text;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.type;

/** Tab 1: locate, black-hole ring, compass section, black-hole hint. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocateTest {

    /**
     * Types a location and presses the locate button on a freshly started activity.
     */
    private static MainActivity locate(String location) {
        MainActivity activity = start();
        type(activity, R.id.userLocationTextBox, location);
        click(activity, R.id.userLocationButton);
        return activity;
    }

    /** The colour the galaxy map shows at (x, y). */
    private static int mapPixel(MainActivity activity, float x, float y) {
        View map = activity.findViewById(R.id.galaxyMapView);
        // Draws the whole view into an offscreen bitmap the size of the laid-out map, so map
        // coordinates index the bitmap directly; x and y are rounded to the nearest pixel.
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        return bitmap.getPixel(Math.round(x), Math.round(y));
    }

    @Test
    public void locationFillsTheTextsAndPutsThePlayerOnTheMap() {
        MainActivity activity = locate("Home:0FA2:0081:0D2B:0079");

        assertTrue(shown(activity, R.id.locationInfoLayout));
        assertTrue(shown(activity, R.id.locationCalcLayout));
        assertFalse(shown(activity, R.id.mapErrorMessageBlock));
        // Hex coordinates are shown in decimal: 0x0FA2 is 4002, 0x81 is 129 and 0xD2B is 3371.
        assertEquals("x:4002 y:129 z:3371", text(activity, R.id.positionValueText));
        assertEquals("944457.9 ly", text(activity, R.id.toCenterValueText));
        assertEquals("Pilgrim Star", text(activity, R.id.destinationNameValueText));
        assertEquals("1512960.8 ly", text(activity, R.id.toDestValueText));
        assertEquals("946 (1600 ly hyperdrive)", text(activity, R.id.jumpsValueText));
        assertEquals("16.7 right", text(activity, R.id.degreesValueText));
        assertEquals("Use BlackHole Roulette", text(activity, R.id.coffeeValueText));
        assertTrue(shown(activity, R.id.heightWarningLayout));
        assertEquals("you are 1 region(s) below Pilgrim Star", text(activity, R.id.heightDiffValueText));
        // The destinations list shows the same distance with two decimals, where the info text has
        // one.
        assertEquals("1512960.81 ly", text(activity.findViewById(R.id.dest_destinationlist), R.id.dest_distanceText));

        float[] player = CommonData.userLocation.mapCoords;
        // The map plots mapCoords[0] across and mapCoords[2] down, and that pixel must be the
        // player's green.
        assertEquals(Color.rgb(54, 172, 58), mapPixel(activity, player[0], player[2]));
    }

    @Test
    public void wrongLocationsShowTheirErrors() {
        MainActivity activity = locate("somewhere nice");
        assertTrue(shown(activity, R.id.mapErrorMessageBlock));
        assertFalse(shown(activity, R.id.locationInfoLayout));
        // Text that matches no location format fails before any bounds check.
        assertEquals("Grah! Invalid format for location", text(activity, R.id.mapErrorMessageBlock));

        type(activity, R.id.userLocationTextBox, "1001:0081:0D2B");
        click(activity, R.id.userLocationButton);
        // 0x1001 is 4097, one past the largest accepted coordinate.
        assertEquals("Grah! Location out of bounds", text(activity, R.id.mapErrorMessageBlock));
        assertFalse(shown(activity, R.id.locationInfoLayout));
    }

    @Test
    public void ringButtonDrawsTheBlackHoleRingOnceTheLocationIsKnown() {
        MainActivity activity = start();
        click(activity, R.id.bhRingButton);
        assertTrue(shown(activity, R.id.mapErrorMessageBlock));
        assertEquals("Grah! calculate your location first!", text(activity, R.id.mapErrorMessageBlock));
        // Without a location, the button only shows the error and leaves the ring flag off.
        assertFalse(GalaxyMapHandler.showBlackHoleRing);

        type(activity, R.id.userLocationTextBox, "0A00:0081:0800");
        click(activity, R.id.userLocationButton);
        click(activity, R.id.bhRingButton);
        assertTrue(GalaxyMapHandler.showBlackHoleRing);
        // Samples the rightmost point of the black-hole ellipse, (cx + rx, cy), where the ring
        // stroke must be red.
        float edge = (float) (GalaxyMapHandler.blackHoleZone.cx + GalaxyMapHandler.blackHoleZone.rx);
        int ring = mapPixel(activity, edge, (float) GalaxyMapHandler.blackHoleZone.cy);
        assertTrue(Color.red(ring) > 100 && Color.green(ring) < 60);
    }

    @Test
    public void compassButtonShowsAndHidesTheCompass() {
        MainActivity activity = locate("0FA2 0081 0D2B");
        assertFalse(shown(activity, R.id.compassInformationLayout));
        // The toggle button's text doubles as its state: + while hidden, - while shown.
        assertEquals("+", text(activity, R.id.compassToggleButton));

        click(activity, R.id.compassToggleButton);
        assertTrue(shown(activity, R.id.compassInformationLayout));
        assertEquals("-", text(activity, R.id.compassToggleButton));

        click(activity, R.id.compassToggleButton);
        assertFalse(shown(activity, R.id.compassInformationLayout));
        assertEquals("+", text(activity, R.id.compassToggleButton));
    }

    @Test
    public void blackHoleHintDrawsRingAndAreaHint() {
        MainActivity activity = locate("0FA2:0081:0D2B:0079");
        assertEquals("+", text(activity, R.id.bhHintToggleButton));
        click(activity, R.id.bhHintToggleButton);
        assertTrue(shown(activity, R.id.bhHintLayout));
        assertEquals("-", text(activity, R.id.bhHintToggleButton));

        type(activity, R.id.bhHintDistanceTextBox, "1600");
        click(activity, R.id.bhHintShowButton);
        assertTrue(GalaxyMapHandler.showBlackHoleRing);
        // One press turns on both overlays: the ring and the area hint.
        assertTrue(GalaxyMapHandler.showAreaHint);
        assertEquals(CommonData.userLocation.mapCoords[0], GalaxyMapHandler.areaHint.cx, 0.001);
        // The hint radius is 4 coordinate units, scaled to pixels by galaxyMapWidth / 4096; on a
        // 1024-pixel map that is 1 pixel.
        assertEquals(4 * CommonData.galaxyMapWidth / 4096.0, GalaxyMapHandler.areaHint.rx, 0.001);
        // Here the optimal jump equals the full distance to Pilgrim Star shown earlier.
        assertEquals("Your optimal jump distance to a target in red Black Hole ring is: 1512960.8 ly",
                text(activity, R.id.bhHintOptimalText));

        click(activity, R.id.bhHintToggleButton);
        assertFalse(shown(activity, R.id.bhHintLayout));
    }

    @Test
    public void parseLineReadsEachFormat() {
        String[] lines = {"HOME:0FA2:0081:0D2B:0079", "0FA2:0081:0D2B:0079", "0FA2 0081 0D2B 0079",
                "home:0fa2:0081:0d2b:0079"};
        for (String line : lines) {
            // ParseLine reports success and leaves its results in TextHandler's static fields. The
            // name prefix is optional, colons or spaces separate the parts, and hex may be upper
            // or lower case.
            assertTrue(line, TextHandler.ParseLine(line));
            assertEquals(line, 4002, TextHandler.x);
            assertEquals(line, 129, TextHandler.y);
            assertEquals(line, 3371, TextHandler.z);
            assertEquals(line, 0x79, TextHandler.solarSystemId);
        }
        for (String line : new String[]{"0FA2:0081:0D2B", "0FA2 0081 0D2B"}) {
            assertTrue(line, TextHandler.ParseLine(line));
            assertEquals(line, 3371, TextHandler.z);
            // Three-part lines carry no system id, which then defaults to 1.
            assertEquals(line, 1, TextHandler.solarSystemId);
        }
        assertFalse(TextHandler.ParseLine("12-34-56"));
    }

    @Test
    public void boundsAcceptTheEdgeAndRefuseBeyondIt() {
        start();
        // 0x1000 (4096) on x and z is the edge and is still accepted, while 0x1001 on z is
        // refused, so the bound is inclusive.
        UserLocationHandler.locationText = "1000:0081:1000";
        UserLocationHandler.CalculateLocation();
        assertTrue(UserLocationHandler.locationValid);

        UserLocationHandler.locationText = "0FA2:0081:1001";
        UserLocationHandler.CalculateLocation();
        assertFalse(UserLocationHandler.locationValid);
        assertEquals("Grah! Location out of bounds", UserLocationHandler.errorMessage);
    }

    @Test
    public void heightHintAndDirectionFollowThePlayer() {
        MainActivity activity = locate("0654:0083:01B9");
        // The three y values here bracket the destination's height: 0x83 is one region above, 0x82
        // gives no warning, and the earlier 0x81 was one region below.
        assertEquals("you are 1 region(s) above Pilgrim Star", text(activity, R.id.heightDiffValueText));
        // Close to the target, three jumps away, the advice is to travel directly instead of the
        // roulette shown from far away.
        assertEquals("Travel directly", text(activity, R.id.coffeeValueText));
        assertEquals("3 (1600 ly hyperdrive)", text(activity, R.id.jumpsValueText));

        type(activity, R.id.userLocationTextBox, "064A:0082:01B9");
        click(activity, R.id.userLocationButton);
        assertFalse(shown(activity, R.id.heightWarningLayout));

        type(activity, R.id.userLocationTextBox, "0100:0082:0100");
        click(activity, R.id.userLocationButton);
        // Only the side is checked for this point, not the number of degrees.
        assertTrue(text(activity, R.id.degreesValueText).endsWith(" left"));
    }
}
