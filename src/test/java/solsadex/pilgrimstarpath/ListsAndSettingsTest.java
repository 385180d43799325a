/*
 * Drives the glyphs, destinations and settings tabs through the running activity, and also calls
 * NuGlyphHandler and DestinationHandler directly. The tests check both what the views show and the
 * shared state in CommonData. Expected glyphs come from portal, which builds the address
 * independently of the app. Each UI test begins with start(), and where distances matter the
 * player's location is set first.
 */
package solsadex.pilgrimstarpath;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import solsadex.pilgrimstarpath.logic.CommonData;
import solsadex.pilgrimstarpath.logic.DestinationHandler;
import solsadex.pilgrimstarpath.logic.NuGlyphHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.click;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.start;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.text;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.type;

/** The glyphs, destinations and settings tabs. */
@RunWith(RobolectricTestRunner.class)
public class ListsAndSettingsTest {

    /**
     * Glyph drawables in hex-digit order: index n is the glyph for digit n.
     */
    private static final int[] GLYPHS = {R.mipmap.glyph0, R.mipmap.glyph1, R.mipmap.glyph2,
            R.mipmap.glyph3, R.mipmap.glyph4, R.mipmap.glyph5, R.mipmap.glyph6, R.mipmap.glyph7,
            R.mipmap.glyph8, R.mipmap.glyph9, R.mipmap.glyph10, R.mipmap.glyph11, R.mipmap.glyph12,
            R.mipmap.glyph13, R.mipmap.glyph14, R.mipmap.glyph15};

    /** The portal address: planet, system, then y, z and x moved by the portal's offsets. */
    private static int[] portal(int x, int y, int z, int system, int planet) {
        // Twelve hex digits: 1 for the planet, 3 for the system, 2 for y, 3 for z, 3 for x, with
        // each offset field wrapped by its mask. For portal(0xA00, 0x81, 0x800, 0x79, 5): y
        // 0x81+0x81=0x102 masks to 02, z 0x800+0x801=0x1001 masks to 001, and x 0xA00+0x801=0x1201
        // masks to 201, giving 5 079 02 001 201.
        String address = String.format("%X%03X%02X%03X%03X", planet, system, (y + 0x81) & 0xFF,
                (z + 0x801) & 0xFFF, (x + 0x801) & 0xFFF);
        int[] ids = new int[12];
        for (int i = 0; i < 12; i++) {
            // Character.digit turns each hex character into 0..15, which is the index into GLYPHS.
            ids[i] = GLYPHS[Character.digit(address.charAt(i), 16)];
        }
        return ids;
    }

    private static int[] shownGlyphs(MainActivity activity) {
        int[] ids = new int[12];
        int[] views = {R.id.glyphs_glyph0, R.id.glyphs_glyph1, R.id.glyphs_glyph2, R.id.glyphs_glyph3,
                R.id.glyphs_glyph4, R.id.glyphs_glyph5, R.id.glyphs_glyph6, R.id.glyphs_glyph7,
                R.id.glyphs_glyph8, R.id.glyphs_glyph9, R.id.glyphs_glyph10, R.id.glyphs_glyph11};
        for (int i = 0; i < 12; i++) {
            ImageView view = activity.findViewById(views[i]);
            // Robolectric records which resource each drawable was created from, so the id can be
            // compared with GLYPHS entries.
            ids[i] = shadowOf(view.getDrawable()).getCreatedFromResId();
        }
        return ids;
    }

    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // Calls the listener with fromUser true, as a finger drag would report, so code that acts
        // only on user changes still runs.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    private static LinearLayout destinationRows(MainActivity activity) {
        return activity.findViewById(R.id.dest_destinationlist);
    }

    @Test
    public void glyphsFollowCoordinatesAndPlanet() {
        MainActivity activity = start();
        drag(activity.findViewById(R.id.glyphs_planetbar), 5);
        assertEquals("5", text(activity, R.id.glyphs_planetText));
        type(activity, R.id.glyphs_newDestText, "home:0a00:0081:0800:0079");
        click(activity, R.id.glyphs_calculateGlyphsButton);
        int[] shown = shownGlyphs(activity);
        // The typed coordinates go straight into portal; the planet comes from the bar, not from
        // the text.
        assertTrue(Arrays.equals(portal(0xA00, 0x81, 0x800, 0x79, 5), shown));

        type(activity, R.id.glyphs_newDestText, "no coordinates");
        click(activity, R.id.glyphs_calculateGlyphsButton);
        // Unparseable text leaves the previous twelve glyphs in place.
        assertTrue(Arrays.equals(shown, shownGlyphs(activity)));
    }

    @Test
    public void glyphsCarryAndKeepThePlanetInRange() {
        // Both cases make an offset carry out of a digit: 0x00F+0x801 gives 0x810, and 0x7F+0x81
        // gives 0x100, which masks to 00.
        int[][] cases = {{0x00F, 0x0F, 0x10F, 1, 3}, {0x0FF, 0x7F, 0xAFF, 0x2FF, 15}};
        for (int[] c : cases) {
            NuGlyphHandler.CalculateGlyphs(c[0], c[1], c[2], c[3], c[4]);
            assertTrue(Arrays.equals(portal(c[0], c[1], c[2], c[3], c[4]), NuGlyphHandler.glyphList));
        }
        // Planets 0 and 16 are outside the portal's digit range, and both must come out with
        // glyph1 in the first slot.
        NuGlyphHandler.CalculateGlyphs(1, 2, 3, 4, 0);
        assertEquals(R.mipmap.glyph1, NuGlyphHandler.glyphList[0]);
        NuGlyphHandler.CalculateGlyphs(1, 2, 3, 4, 16);
        assertEquals(R.mipmap.glyph1, NuGlyphHandler.glyphList[0]);
    }

    @Test
    public void destinationsAreAddedSelectedAndDeleted() {
        MainActivity activity = start();
        // Locating first gives the distance checked after selection a point to measure from.
        type(activity, R.id.userLocationTextBox, "0A00:0081:0800");
        click(activity, R.id.userLocationButton);

        type(activity, R.id.dest_newDestText, "0A11:0085:02F4");
        click(activity, R.id.dest_addCustomDestButton);
        assertEquals("Destination added!", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.dest_newDestText));
        assertEquals(2, destinationRows(activity).getChildCount());
        // The row shows the coordinates in lower case, whatever case was typed.
        assertEquals("0a11:0085:02f4", text(destinationRows(activity).getChildAt(1), R.id.dest_coordsText));

        // The same point written with spaces and in lower case: duplicates are caught after
        // parsing, not by comparing text.
        type(activity, R.id.dest_newDestText, "0a11 0085 02f4");
        click(activity, R.id.dest_addCustomDestButton);
        assertEquals("Destination already exists!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, destinationRows(activity).getChildCount());

        // Text that is not coordinates shows no toast and stays in the box, so the toast count
        // must not change.
        int toasts = ShadowToast.shownToastCount();
        type(activity, R.id.dest_newDestText, "somewhere");
        click(activity, R.id.dest_addCustomDestButton);
        assertEquals("somewhere", text(activity, R.id.dest_newDestText));
        assertEquals(toasts, ShadowToast.shownToastCount());

        click(destinationRows(activity).getChildAt(1), R.id.dest_selectButton);
        assertEquals("Destination selected!", ShadowToast.getTextOfLatestToast());
        assertEquals("Custom location", text(activity, R.id.destinationNameValueText));
        assertEquals("516847.2 ly", text(activity, R.id.toDestValueText));

        // Deleting the selected row returns the selection to Pilgrim Star.
        click(destinationRows(activity).getChildAt(1), R.id.dest_deleteButton);
        assertEquals("Destination deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, destinationRows(activity).getChildCount());
        assertEquals("Pilgrim Star", text(activity, R.id.destinationNameValueText));

        // Row 0 is now the only destination, and the last one may not be removed.
        click(destinationRows(activity).getChildAt(0), R.id.dest_deleteButton);
        assertEquals("Cannot delete last!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, destinationRows(activity).getChildCount());
    }

    @Test
    public void addDestRefusesTheSameCoordinatesAndDeleteDestRenumbers() {
        start();
        assertTrue(DestinationHandler.AddDest(1, 2, 3, null, null));
        // The same coordinates under another name are still refused.
        assertFalse(DestinationHandler.AddDest(1, 2, 3, "Again", null));
        assertTrue(DestinationHandler.AddDest(4, 5, 6, null, null));
        assertTrue(DestinationHandler.AddDest(7, 8, 9, null, null));
        assertEquals(4, CommonData.destinations.size());

        // Selects the last entry before deleting an earlier one, to see what happens to a
        // selection whose index shifts.
        DestinationHandler.ChangeDest(3);
        DestinationHandler.DeleteDest(1);
        assertEquals(3, CommonData.destinations.size());
        // Names given when an entry was added keep their numbers; only the index fields are
        // renumbered.
        assertEquals("Destination 2", CommonData.destinations.get(1).name);
        assertEquals("Destination 3", CommonData.destinations.get(2).name);
        for (int i = 0; i < 3; i++) {
            assertEquals(i, CommonData.destinations.get(i).index);
        }
        // The selection drops back to Pilgrim Star even though the deleted entry was not the
        // selected one.
        assertEquals("Pilgrim Star", CommonData.selectedDestinationName);
    }

    @Test
    public void settingsApplyStoreAndClear() {
        MainActivity activity = start();
        type(activity, R.id.userLocationTextBox, "0A00:0081:0800");
        click(activity, R.id.userLocationButton);
        // The jump count depends on jumpRange: this distance gives 467 jumps at 1600 ly and 299 at
        // 2500 ly.
        assertEquals("467 (1600 ly hyperdrive)", text(activity, R.id.jumpsValueText));

        drag(activity.findViewById(R.id.sett_jumpRangeBar), 2500);
        assertEquals("2500", text(activity, R.id.sett_jumpRangeText));
        click(activity, R.id.sett_applySettingsButton);
        assertEquals("Settings applied!", ShadowToast.getTextOfLatestToast());
        assertEquals("299 (2500 ly hyperdrive)", text(activity, R.id.jumpsValueText));

        // A non-integer range is not applied: jumpRange ends at 1600 and the box is rewritten to
        // match.
        type(activity, R.id.sett_jumpRangeText, "12.5");
        click(activity, R.id.sett_applySettingsButton);
        assertEquals(1600, CommonData.jumpRange);
        assertEquals("1600", text(activity, R.id.sett_jumpRangeText));

        type(activity, R.id.sett_jumpRangeText, "2000");
        click(activity, R.id.sett_applySettingsButton);
        // A fresh start() must read the stored 2000 back into CommonData, the text box and the
        // bar.
        activity = start();
        assertEquals(2000, CommonData.jumpRange);
        assertEquals("2000", text(activity, R.id.sett_jumpRangeText));
        assertEquals(2000, ((SeekBar) activity.findViewById(R.id.sett_jumpRangeBar)).getProgress());

        click(activity, R.id.sett_clearSettingsButton);
        assertEquals("Settings cleared!", ShadowToast.getTextOfLatestToast());
        activity = start();
        assertEquals(1600, CommonData.jumpRange);
        // Clearing also forgets that the civilizations warning was shown, and empties the
        // psp_settings store.
        assertEquals(0, CommonData.warnedAboutCivs);
        assertTrue(activity.getSharedPreferences("psp_settings", 0).getAll().isEmpty());
    }
}
