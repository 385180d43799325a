/*
 * Tests the civilizations and help tabs against a local HTTP server from AppDriver.startWiki,
 * started per test and stopped afterwards, with the wiki.api system property cleared. Fetches run
 * asynchronously behind a loading dialog, so fetch waits for that dialog to close before reading
 * the rows. The last test feeds FederationHandler.HandleJson a hand-built parse response to pin
 * down which wiki table rows become civilizations.
 */
package solsadex.pilgrimstarpath;

import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import solsadex.pilgrimstarpath.logic.CommonData;
import solsadex.pilgrimstarpath.logic.FederationHandler;
import solsadex.pilgrimstarpath.logic.core.Federation;
import solsadex.pilgrimstarpath.testsupport.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.click;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.start;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.text;
import static solsadex.pilgrimstarpath.testsupport.AppDriver.type;

/** The civilizations and help tabs, read from the wiki stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WikiTest {

    /**
     * Holds the help file for the test that serves its own PSPathHelp.txt.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer wiki;

    @After
    public void stopWiki() {
        // The unreachable-wiki test stops and nulls the server itself, hence the null check.
        if (wiki != null) {
            wiki.stop(0);
        }
        System.clearProperty("wiki.api");
    }

    /** Presses a fetch button and waits until the loading dialog has closed. */
    private static LinearLayout fetch(MainActivity activity, int button, int list) throws Exception {
        click(activity, button);
        // The loading dialog must close on success and on failure alike, so waiting for it works
        // in both cases.
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return activity.findViewById(list);
    }

    @Test
    public void civilizationsAreListedAndOneBecomesTheDestination() throws Exception {
        wiki = AppDriver.startWiki();
        MainActivity activity = start();
        type(activity, R.id.userLocationTextBox, "0A00:0081:0800");
        click(activity, R.id.userLocationButton);

        LinearLayout rows = fetch(activity, R.id.fed_fetchFederationsButton, R.id.fed_federationContainer);
        assertEquals(3, rows.getChildCount());
        assertEquals("Amber Reach", text(rows.getChildAt(0), R.id.fed_nameText));
        // The coordinates text keeps the leading space and the prefix exactly as written in the
        // wiki cell.
        assertEquals(" AMBER:0FA2:0081:0D2B:0079", text(rows.getChildAt(0), R.id.fed_coordsText));
        // Distance uses two decimals; jumps are counted with the default 1600 ly range.
        assertEquals("782784.06 ly", text(rows.getChildAt(0), R.id.fed_distanceText));
        assertEquals("490 jumps", text(rows.getChildAt(0), R.id.fed_jumpsText));
        assertEquals("Quiet Harbor", text(rows.getChildAt(2), R.id.fed_nameText));

        click(rows.getChildAt(0), R.id.fed_selectButton);
        assertEquals("Civilization selected!", ShadowToast.getTextOfLatestToast());
        assertEquals("Amber Reach", text(activity, R.id.destinationNameValueText));
        LinearLayout destinations = activity.findViewById(R.id.dest_destinationlist);
        // Selecting a civilization adds it as a destination row next to Pilgrim Star.
        assertEquals(2, destinations.getChildCount());
        assertEquals("Amber Reach", text(destinations.getChildAt(1), R.id.dest_nameText));

        click(rows.getChildAt(2), R.id.fed_selectButton);
        // A second civilization replaces the first one's row rather than adding a third.
        assertEquals(2, destinations.getChildCount());
        assertEquals("Quiet Harbor", text(destinations.getChildAt(1), R.id.dest_nameText));
        // Re-selects Amber Reach so the restart below checks that choice.
        click(rows.getChildAt(0), R.id.fed_selectButton);

        start();
        assertEquals("Amber Reach", CommonData.selectedDestinationName);
        assertEquals(2, CommonData.destinations.size());
        // After a restart, the selection and the civilization's coordinates (x 0x0FA2 = 4002) are
        // read back.
        assertEquals(4002, CommonData.destinations.get(1).coords[0]);
    }

    @Test
    public void unreachableWikiClosesTheDialogAndKeepsTheList() throws Exception {
        wiki = AppDriver.startWiki();
        MainActivity activity = start();
        assertEquals(3, fetch(activity, R.id.fed_fetchFederationsButton, R.id.fed_federationContainer).getChildCount());

        // With the server gone the fetch fails, yet the dialog still closes and the earlier three
        // rows stay.
        wiki.stop(0);
        wiki = null;
        assertEquals(3, fetch(activity, R.id.fed_fetchFederationsButton, R.id.fed_federationContainer).getChildCount());
    }

    @Test
    public void helpEntriesAreListed() throws Exception {
        wiki = AppDriver.startWiki();
        MainActivity activity = start();
        LinearLayout rows = fetch(activity, R.id.help_fetchHelpButton, R.id.help_helpContainer);
        assertEquals(3, rows.getChildCount());
        assertEquals("Where do I find my coordinates?", text(rows.getChildAt(0), R.id.help_titleText));
        assertTrue(text(rows.getChildAt(0), R.id.help_answerText).startsWith("Stand at a signal booster"));
    }

    @Test
    public void brokenHelpBlockEndsTheListAndKeepsWhatCameBefore() throws Exception {
        // Three question blocks, the second with no QuestionText. Parsing stops there, so the
        // complete third block is lost and only the first survives.
        Files.write(folder.getRoot().toPath().resolve("PSPathHelp.txt"), String.join("\n",
                "QuestionTag: one", "QuestionTitle: First", "QuestionText: \"\"\"Kept\"\"\"", "",
                "QuestionTag: two", "QuestionTitle: Second without text", "",
                "QuestionTag: three", "QuestionTitle: Third", "QuestionText: \"\"\"Lost\"\"\"").getBytes(StandardCharsets.UTF_8));
        wiki = AppDriver.startWiki(folder.getRoot().toPath());
        MainActivity activity = start();
        LinearLayout rows = fetch(activity, R.id.help_fetchHelpButton, R.id.help_helpContainer);
        assertEquals(1, rows.getChildCount());
        assertEquals("Kept", text(rows.getChildAt(0), R.id.help_answerText));
    }

    @Test
    public void handleJsonReadsCivilizationRows() throws Exception {
        start();
        // Of these six lines, only Alpha and Beta become federations, with the File link and the
        // name link in either order. Alpha's first non-file link is the name, and Beta's trailing
        // style cell does not disturb its three-part coordinates. The line without links, the
        // empty line and the Gamma line are not kept.
        String wikiText = String.join("\n",
                "{| class=\"wikitable\"",
                "|[[File:A.png]]|[[Alpha]]|[[Second link]]| A:0001:0002:0003:0004",
                "| Not a civilization | B:0005:0006:0007:0008",
                "|[[Beta]]|[[File:B.png]]| 0009:000A:000B| style=\"x:001\"",
                "| |",
                "|[[Gamma]]| C:000C:000D:000E");
        // Wraps the text in the parse.wikitext.* shape of a MediaWiki parse response.
        FederationHandler.HandleJson(new JSONObject().put("parse",
                new JSONObject().put("wikitext", new JSONObject().put("*", wikiText))));
        // An error response adds nothing and leaves the list from the first call in place.
        FederationHandler.HandleJson(new JSONObject("{\"error\":{\"code\":\"missingtitle\"}}"));

        assertEquals(2, FederationHandler.federations.size());
        Federation alpha = FederationHandler.federations.get(0);
        assertEquals("Alpha", alpha.name);
        assertEquals("A.png", alpha.fname);
        assertEquals(" A:0001:0002:0003:0004", alpha.coordsText);
        assertEquals(3, alpha.coords[2]);
        Federation beta = FederationHandler.federations.get(1);
        assertEquals("Beta", beta.name);
        assertEquals("B.png", beta.fname);
        assertEquals(" 0009:000A:000B", beta.coordsText);
        // 0x000B is 11, the z part of Beta's coordinates.
        assertEquals(11, beta.coords[2]);
    }
}
