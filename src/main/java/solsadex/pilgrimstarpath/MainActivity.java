/*
 * Builds the app's only screen: six tab pages that each host one module view, plus a custom action
 * bar, an icon font for the tab titles and a banner ad. Module views raise events, and the
 * listeners set here turn each event into logic handler calls followed by redraws or resyncs of
 * every affected view, all reading shared static state in CommonData and the handlers. onCreate
 * creates every view and listener first, then calls OverlordHandler.Initialize, and only after
 * that does the first map draw and destination list sync.
 */
package solsadex.pilgrimstarpath;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import solsadex.pilgrimstarpath.gui.modules.DestinationsView;
import solsadex.pilgrimstarpath.gui.modules.FederationsView;
import solsadex.pilgrimstarpath.gui.modules.GlyphsView;
import solsadex.pilgrimstarpath.gui.modules.HelpView;
import solsadex.pilgrimstarpath.gui.modules.PopupWarningDialog;
import solsadex.pilgrimstarpath.gui.modules.SettingsView;
import solsadex.pilgrimstarpath.gui.modules.UserInfoView;
import solsadex.pilgrimstarpath.logic.CommonData;
import solsadex.pilgrimstarpath.logic.DestinationHandler;
import solsadex.pilgrimstarpath.logic.OverlordHandler;
import solsadex.pilgrimstarpath.logic.SettingsHandler;
import solsadex.pilgrimstarpath.logic.UserLocationHandler;
import solsadex.pilgrimstarpath.logic.events.DestinationViewEvents;
import solsadex.pilgrimstarpath.logic.events.FederationViewEvents;
import solsadex.pilgrimstarpath.logic.events.SettingsViewEvents;
import solsadex.pilgrimstarpath.logic.events.UserInfoViewEvents;
import solsadex.pilgrimstarpath.utils.fonts.FontsOverride;
import solsadex.pilgrimstarpath.utils.fonts.GlobalFonts;

/**
 * Main Activity, with the TAB manager and the main interface host
 */
public class MainActivity extends AppCompatActivity {

    /**
     * These are kept as fields because the listeners reach across views; for example, a location
     * change on the user info page also resyncs the destinations and federations lists.
     */
    private UserInfoView userInfoView;
    private SettingsView settingsView;
    private DestinationsView destinationsView;
    private FederationsView federationsView;
    private HelpView helpView;
    private GlyphsView glyphsView;
    private PopupWarningDialog popupWarning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before setContentView, so the default typefaces are replaced before the layout
        // and module views are inflated.
        setFonts();
        setContentView(R.layout.activity_main);

        //custom bar
        ActionBar actionBar =getSupportActionBar();
        actionBar.setCustomView(R.layout.brand_bar);
        actionBar.setDisplayShowCustomEnabled(true);

        //init the warning popup
        popupWarning = new PopupWarningDialog();
        //set context
        SettingsHandler.SetContext(this);

        //get the real width of the screen
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The screen width in pixels is stored for the galaxy map and is passed again to
        // OverlordHandler.Initialize further down.
        int width = display.getWidth();
        CommonData.galaxyMapWidth = width;

        //create main screen
        LinearLayout tab1Layout = (LinearLayout) findViewById(R.id.tab1);
        userInfoView = new UserInfoView(this);
        tab1Layout.addView(userInfoView);
        // These listeners read destinationsView and federationsView, which are only assigned later
        // in onCreate, so they depend on no event firing before those fields are set.
        userInfoView.events = new UserInfoViewEvents() {
            @Override
            public void onLocationChange() {
                // Closes the soft keyboard first, then redraws the map and resyncs the destination
                // list, the federation list and the texts against the new location.
                CloseKeyboard();
                userInfoView.RedrawMap();
                destinationsView.SyncDestinationList();
                federationsView.SyncFederationsList();
                userInfoView.SyncTextsAndUI();
            }

            @Override
            public void onBlackHoleDraw() {
                CloseKeyboard();
                // The black hole zone is recomputed on every call, but the map is redrawn only
                // while the user location is valid; the texts resync either way.
                UserLocationHandler.DrawBhZone();
                if (UserLocationHandler.locationValid)
                    userInfoView.RedrawMap();
                userInfoView.SyncTextsAndUI();
            }

            @Override
            public void onCompassToggle() {
                // The toggle changes only the user info view, so only its texts are resynced and
                // the map is not redrawn.
                userInfoView.ToggleCompassHint();
                userInfoView.SyncTextsAndUI();
            }

            @Override
            public void onBhHintToggle() {
                userInfoView.ToggleBhHint();
                userInfoView.SyncTextsAndUI();
            }

            @Override
            public void onBhHintDraw() {
                CloseKeyboard();
                UserLocationHandler.DrawBhZone();
                // Works like onBlackHoleDraw, except that the area hint is computed right after
                // the zone.
                UserLocationHandler.DrawAreaHint();
                if (UserLocationHandler.locationValid)
                    userInfoView.RedrawMap();
                userInfoView.SyncTextsAndUI();
            }
        };

        LinearLayout tab2Layout = (LinearLayout) findViewById(R.id.tab2);
        glyphsView = new GlyphsView(this);
        tab2Layout.addView(glyphsView);

        LinearLayout tab3Layout = (LinearLayout)findViewById(R.id.tab3);
        federationsView = new FederationsView(this);
        federationsView.events = new FederationViewEvents() {
            @Override
            public void OnFederationSelected() {
                // Selecting a federation goes through OverlordHandler.OnLocationChange, the same
                // call the add-destination listener makes, and then refreshes the destination
                // list, the map and the texts.
                OverlordHandler.OnLocationChange();
                destinationsView.SyncDestinationList();
                userInfoView.RedrawMap();
                userInfoView.SyncTextsAndUI();
            }
        };
        tab3Layout.addView(federationsView);

        LinearLayout tab4Layout = (LinearLayout)findViewById(R.id.tab4);
        destinationsView = new DestinationsView(this);
        destinationsView.events = new DestinationViewEvents() {
            @Override
            public void onDeleteDestinationClick(int _index) {
                // The whole destination list is rebuilt after a delete. DestinationItem compares
                // the list size before and after this call to choose its toast.
                DestinationHandler.DeleteDest(_index);
                destinationsView.SyncDestinationList();
                userInfoView.RedrawMap();
                userInfoView.SyncTextsAndUI();
            }

            @Override
            public void onSelectDestinationClick(int _index) {
                // A selection does not rebuild the list; only the map and the texts are redrawn.
                DestinationHandler.ChangeDest(_index);
                userInfoView.RedrawMap();
                userInfoView.SyncTextsAndUI();
            }

            @Override
            public void OnAddDestination() {
                // DestinationsView raises this after every add button press, even when the input
                // did not parse, so this resync also runs when nothing was added.
                OverlordHandler.OnLocationChange();
                destinationsView.SyncDestinationList();
                userInfoView.RedrawMap();
                userInfoView.SyncTextsAndUI();
            }
        };
        tab4Layout.addView(destinationsView);

        LinearLayout tab5Layout = (LinearLayout)findViewById(R.id.tab5);
        settingsView = new SettingsView(this);
        settingsView.events = new SettingsViewEvents() {
            @Override
            public void OnSettingsChange() {
                // A settings change refreshes every view, and the settings view itself is synced
                // last.
                userInfoView.RedrawMap();
                destinationsView.SyncDestinationList();
                federationsView.SyncFederationsList();
                userInfoView.SyncTextsAndUI();
                settingsView.SyncronizeWithData();
            }
        };
        tab5Layout.addView(settingsView);

        LinearLayout tab6Layout = (LinearLayout)findViewById(R.id.tab6);
        helpView = new HelpView(this);
        tab6Layout.addView(helpView);


        //tabs handling
        getResources();
        // setup must be called before addTab when the TabHost is taken from a layout rather than
        // from a TabActivity.
        TabHost tabs = (TabHost)findViewById(R.id.tabhost);
        tabs.setup();
        //TAB1
        TabHost.TabSpec spec = tabs.newTabSpec("tab1");
        spec.setContent(R.id.tab1);
        // Each indicator label is a single character that only makes sense when drawn with the
        // icon font applied below.
        spec.setIndicator("\uf21d", null);
        tabs.addTab(spec);

        //TAB2
        TabHost.TabSpec tab2_spec = tabs.newTabSpec("tab2");
        tab2_spec.setContent(R.id.tab2);
        tab2_spec.setIndicator("\ue806", null);
        tabs.addTab(tab2_spec);

        //TAB3
        TabHost.TabSpec tab3_spec = tabs.newTabSpec("tab3");
        tab3_spec.setContent(R.id.tab3);
        tab3_spec.setIndicator("\ue802", null);
        tabs.addTab(tab3_spec);

        //TAB4
        TabHost.TabSpec tab4_spec = tabs.newTabSpec("tab4");
        tab4_spec.setContent(R.id.tab4);
        tab4_spec.setIndicator("\ue80c", null);
        tabs.addTab(tab4_spec);

        //TAB5
        TabHost.TabSpec tab5_spec = tabs.newTabSpec("tab5");
        tab5_spec.setContent(R.id.tab5);
        tab5_spec.setIndicator("\uf1de", null);
        tabs.addTab(tab5_spec);

        //TAB6
        TabHost.TabSpec tab6_spec = tabs.newTabSpec("tab6");
        tab6_spec.setContent(R.id.tab6);
        tab6_spec.setIndicator("\ue803", null);
        tabs.addTab(tab6_spec);

        //set the icon font and color of the tab titles
        GlobalFonts.custom_font = Typeface.createFromAsset(getAssets(), "fonts/nmsicons.ttf");
        // GlobalFonts.custom_font is loaded just above, and CompassView also uses it to draw its
        // marker glyph. Only indicators with more than one child are styled, and their second
        // child is cast to TextView as the title label.
        for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
            LinearLayout tempLayout = (LinearLayout) tabs.getTabWidget().getChildAt(i);
            if (tempLayout.getChildCount() > 1) {
                TextView tv = (TextView) tempLayout.getChildAt(1);
                tv.setTypeface(GlobalFonts.custom_font);
                tv.setTextColor(Color.WHITE);
            }
        }

        // Both arguments are the screen width. This call comes after all views and listeners exist
        // and before the first map draw and list sync below.
        OverlordHandler.Initialize(width, width);

        userInfoView.RedrawMap();

        destinationsView.SyncDestinationList();
        settingsView.SyncronizeWithData();

        // Page 0 is the first tab added, which is the user info page.
        OverlordHandler.page = 0;
        tabs.setCurrentTab(OverlordHandler.page);


        //ADMOB block
        //Start the admob module
        AdRequest.Builder adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID");

        //Prepare listener for admob listener
        AdView mAdView = userInfoView.mAdView;
        mAdView.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }

        });
        // The banner sits inside the user info page and is reached through that view's public
        // mAdView field.
        mAdView.loadAd(adRequest.build());

        // The warning dialog is shown only while CommonData.warnedAboutCivs is 0.
        if (CommonData.warnedAboutCivs==0)
        {
            popupWarning.showDialog(this);

        }
    }

    /**
     * getCurrentFocus returns null when no view has focus, which makes getWindowToken throw. The
     * empty catch absorbs that and any other failure, and the keyboard stays as it is.
     */
    private void CloseKeyboard(){
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e){

        }
    }

    private void setFonts() {
        // All four system font families are mapped to the same terminal font asset.
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/terminal.ttf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/terminal.ttf");
        FontsOverride.setDefaultFont(this, "SERIF", "fonts/terminal.ttf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "fonts/terminal.ttf");
    }
}
