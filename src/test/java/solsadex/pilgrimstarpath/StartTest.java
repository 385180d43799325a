/*
 * Checks what a fresh start builds: the custom action bar title, six icon tabs sharing one
 * typeface, a square galaxy map, the default centre and destination, an ad view and the
 * first-start warning. It also checks that stored settings suppress that warning on the next
 * start, and that each module view keeps an id given through an AttributeSet.
 */
package solsadex.pilgrimstarpath;

import android.app.AlertDialog;
import android.support.v7.app.ActionBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import solsadex.pilgrimstarpath.gui.modules.DestinationItem;
import solsadex.pilgrimstarpath.gui.modules.DestinationsView;
import solsadex.pilgrimstarpath.gui.modules.FederationItem;
import solsadex.pilgrimstarpath.gui.modules.FederationsView;
import solsadex.pilgrimstarpath.gui.modules.GalMapView;
import solsadex.pilgrimstarpath.gui.modules.GlyphsView;
import solsadex.pilgrimstarpath.gui.modules.HelpItem;
import solsadex.pilgrimstarpath.gui.modules.HelpView;
import solsadex.pilgrimstarpath.gui.modules.SettingsView;
import solsadex.pilgrimstarpath.gui.modules.UserInfoView;
import solsadex.pilgrimstarpath.logic.CommonData;
import solsadex.pilgrimstarpath.testsupport.AppDriver;
import solsadex.pilgrimstarpath.utils.fonts.GlobalFonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The start of the app. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsBrandBarTabsMapAndFirstStartWarning() {
        MainActivity activity = AppDriver.start();

        ActionBar bar = activity.getSupportActionBar();
        // The title is a custom view, so the custom-display flag must be set.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM) != 0);
        assertEquals("Pilgrim Star Path", ((TextView) bar.getCustomView()).getText().toString());

        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        String[] titles = {"\uf21d", "\ue806", "\ue802", "\ue80c", "\uf1de", "\ue803"};
        assertEquals(6, tabs.getChildCount());
        for (int i = 0; i < 6; i++) {
            // Each tab indicator is a LinearLayout whose second child is the title TextView.
            TextView title = (TextView) ((LinearLayout) tabs.getChildAt(i)).getChildAt(1);
            assertEquals(titles[i], title.getText().toString());
            // assertSame: every tab title must use the very same Typeface object held in
            // GlobalFonts.
            assertSame(GlobalFonts.custom_font, title.getTypeface());
        }

        GalMapView map = activity.findViewById(R.id.galaxyMapView);
        // The map's measured height equals the map width, which makes the map square.
        assertEquals(CommonData.galaxyMapWidth, map.getMeasuredHeight());
        assertEquals("Galaxy Center", CommonData.center.name);
        assertEquals("Pilgrim Star", CommonData.destinations.get(0).name);
        assertEquals("Pilgrim Star", CommonData.selectedDestinationName);
        assertNotNull(activity.findViewById(R.id.adView));

        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's dismissal is handled through the main looper, so the looper is idled before
        // the check.
        AppDriver.idle();
        assertFalse(warning.isShowing());
    }

    @Test
    public void warningIsNotShownOnceSettingsHaveBeenStored() {
        MainActivity activity = AppDriver.start();
        // Applying settings stores them, and a later start checks for them to skip the warning.
        AppDriver.click(activity, R.id.sett_applySettingsButton);
        // Forgets earlier dialogs, so the null check below sees only what the second start shows.
        ShadowAlertDialog.reset();

        AppDriver.start();
        // warnedAboutCivs is 1 after a start with stored settings.
        assertEquals(1, CommonData.warnedAboutCivs);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void viewsDeclaredInALayoutKeepTheirAttributes() {
        MainActivity activity = AppDriver.start();
        // Every view gets the same id attribute, and each must pass the AttributeSet on so that
        // getId returns it.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@id/tab1").build();
        View[] views = {new UserInfoView(activity, attrs), new GlyphsView(activity, attrs),
                new FederationsView(activity, attrs), new FederationItem(activity, attrs),
                new DestinationsView(activity, attrs), new DestinationItem(activity, attrs),
                new SettingsView(activity, attrs), new HelpView(activity, attrs), new HelpItem(activity, attrs)};
        for (View view : views) {
            assertEquals(R.id.tab1, view.getId());
        }
    }
}
