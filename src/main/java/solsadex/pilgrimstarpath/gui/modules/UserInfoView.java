/*
 * Builds a panel from the userinfo layout that reads location and jump-distance text from the
 * user, stores it in the static UserLocationHandler state, and shows results read back from
 * UserLocationHandler and CommonData. Button clicks either run CalculateLocation directly or pass
 * the action to the events listener when one is set. SyncTextsAndUI reads locationValid,
 * errorMessage and the selected destination fields, so it reflects whatever the last
 * CalculateLocation and destination sync produced. Every view field is filled only in Init, after
 * the layout has been inflated.
 */
package solsadex.pilgrimstarpath.gui.modules;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import solsadex.pilgrimstarpath.R;
import solsadex.pilgrimstarpath.logic.CommonData;
import solsadex.pilgrimstarpath.logic.OverlordHandler;
import solsadex.pilgrimstarpath.logic.UserLocationHandler;
import solsadex.pilgrimstarpath.logic.events.UserInfoViewEvents;

public class UserInfoView extends RelativeLayout {

    /**
     * Map and compass views taken from the inflated layout; RedrawMap makes both of them repaint.
     */
    private CompassView compassView;
    private GalMapView galMapView;

    /**
     * Ad banner from the inflated layout, exposed publicly and left null when no inflater was
     * available.
     */
    public AdView mAdView;

    // Text boxes
    private EditText userLocationTextBox;
    private EditText bhHintDistanceTextBox;
    
    // Buttons
    private Button userLocationButton;
    private Button drawBlackHoleRingButton;
    private Button compassToggleButton;
    private Button bhHintToggleButton;
    private Button bhHintShowButton;

    // Layouts (used for entire group of TextViews set to GONE or VISIBLE)
    private LinearLayout locationCalcLayout;
    private LinearLayout locationInfoLayout;
    private LinearLayout heightWarningLayout;
    private LinearLayout compassInformationLayout;
    private LinearLayout bhHintLayout;

    // Info TextViews
    private TextView positionValueText;
    private TextView toCenterValueText;
    private TextView destinationNameValueText;
    private TextView toDestValueText;
    private TextView jumpsValueText;
    private TextView degreesValueText;
    private TextView coffeeValueText;
    private TextView heightDiffValueText;
    private TextView bhHintOptimalText;

    // Error messages TextViews
    private TextView mapErrorMessageText;

    private Context context;

    /**
     * Receiver for button actions. It may stay null: every click handler checks it first, and
     * without it a click only updates UserLocationHandler state or does nothing.
     */
    public UserInfoViewEvents events;

    /**
     * All three constructors lead into Init, so the view gets the same children whether it is
     * created in code or from XML.
     */
    public UserInfoView(Context _context){
        super(_context);
        Init(_context);
    }

    public UserInfoView(Context _context, AttributeSet attrs) {
        super(_context, attrs);
        Init(_context);
    }

    public UserInfoView(Context _context, AttributeSet attrs, int defStyle) {
        super(_context, attrs, defStyle);
        Init(_context);
    }

    /**
     * Inflates userinfo_layout into this view, then looks up the children and wires the click
     * handlers. If the inflater service is unavailable, every view field stays null.
     */
    private void Init(Context _context) {

        context = _context;

        final LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {

            // We inflate our layout
            inflater.inflate(R.layout.userinfo_layout, this);

            galMapView = (GalMapView) findViewById(R.id.galaxyMapView);
            compassView = (CompassView) findViewById(R.id.compassView);

            // The map gets a minimum height equal to the map width, so it is at least square; if
            // galaxyMapWidth is still 0, no minimum applies.
            galMapView.setMinimumHeight(CommonData.galaxyMapWidth);

            // Then we get the references to constituent views

            userLocationTextBox = (EditText) findViewById(R.id.userLocationTextBox);
            bhHintDistanceTextBox = (EditText) findViewById(R.id.bhHintDistanceTextBox);

            userLocationButton = (Button) findViewById(R.id.userLocationButton);
            userLocationButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Order matters: hide the area hint, store the raw text, recalculate, and only
                    // then notify the listener, so the listener sees the updated location.
                    String locationText = userLocationTextBox.getText().toString();
                    UserLocationHandler.HideAreaHintEllipse();
                    UserLocationHandler.locationText = locationText;
                    UserLocationHandler.CalculateLocation();

                    if (events != null)
                        events.onLocationChange();
                }
            });

            drawBlackHoleRingButton = (Button) findViewById(R.id.bhRingButton);
            drawBlackHoleRingButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike the location button, this one hides the area hint only when a
                    // listener exists to handle the ring drawing.
                    if (events != null) {
                        UserLocationHandler.HideAreaHintEllipse();
                        events.onBlackHoleDraw();
                    }
                }

            });

            compassToggleButton = (Button) findViewById(R.id.compassToggleButton);
            compassToggleButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (events != null)
                        events.onCompassToggle();
                }
            });

            bhHintToggleButton = (Button) findViewById(R.id.bhHintToggleButton);
            bhHintToggleButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (events != null)
                        events.onBhHintToggle();
                }
            });

            bhHintShowButton = (Button) findViewById(R.id.bhHintShowButton);
            bhHintShowButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stores the jump distance text and recalculates. The listener is asked to
                    // draw the hint only when the location came out valid, so an invalid entry
                    // draws nothing.
                    UserLocationHandler.lastJumpDistanceText = bhHintDistanceTextBox.getText().toString();
                    UserLocationHandler.CalculateLocation();
                    if (UserLocationHandler.locationValid && events != null) {
                        events.onBhHintDraw();
                    }
                }
            });

            locationInfoLayout = (LinearLayout) findViewById(R.id.locationInfoLayout);
            locationCalcLayout = (LinearLayout) findViewById(R.id.locationCalcLayout);
            heightWarningLayout = (LinearLayout) findViewById(R.id.heightWarningLayout);
            compassInformationLayout = (LinearLayout) findViewById(R.id.compassInformationLayout);
            bhHintLayout = (LinearLayout)findViewById(R.id.bhHintLayout);

            mapErrorMessageText = (TextView) findViewById(R.id.mapErrorMessageBlock);

            positionValueText = (TextView) findViewById(R.id.positionValueText);
            toCenterValueText = (TextView) findViewById(R.id.toCenterValueText);
            destinationNameValueText = (TextView) findViewById(R.id.destinationNameValueText);
            toDestValueText = (TextView) findViewById(R.id.toDestValueText);
            jumpsValueText = (TextView) findViewById(R.id.jumpsValueText);
            degreesValueText = (TextView) findViewById(R.id.degreesValueText);
            coffeeValueText = (TextView) findViewById(R.id.coffeeValueText);
            heightDiffValueText = (TextView) findViewById(R.id.heightDiffValueText);
            bhHintOptimalText = (TextView)findViewById(R.id.bhHintOptimalText);

            mAdView = (AdView) findViewById(R.id.adView);
        }

    }

    /**
     * Visibility follows locationValid. With an invalid location only the error block can show,
     * and only if its message is non-empty. With a valid location the info and calc groups show,
     * plus the height warning when heightNotOK is set. The valid branch reads userLocation and
     * selectedDestinationObj, so a destination must already be selected.
     */
    public void SyncTextsAndUI() {
        // Toggle error text
        mapErrorMessageText.setVisibility(
                !UserLocationHandler.locationValid && !UserLocationHandler.errorMessage.isEmpty() ?
                TextView.VISIBLE : TextView.GONE);
        // Toggle location info visibility
        locationInfoLayout.setVisibility(!UserLocationHandler.locationValid ?
                TextView.GONE : TextView.VISIBLE);
        locationCalcLayout.setVisibility(!UserLocationHandler.locationValid ?
                TextView.GONE : TextView.VISIBLE);
        // Toggle Height warning visibility
        heightWarningLayout.setVisibility(UserLocationHandler.locationValid && CommonData.heightNotOK ?
                TextView.VISIBLE : TextView.GONE);
        // parse error message
        if (!UserLocationHandler.locationValid) {
            mapErrorMessageText.setText(UserLocationHandler.errorMessage);
        } else {
            positionValueText.setText(CommonData.userLocation.GetDecimalStr());
            // Distances are formatted to one decimal, e.g. 1234.56 shows as "1234.6 ly".
            toCenterValueText.setText(String.format("%.01f ly", CommonData.userLocation.distanceLineal));
            destinationNameValueText.setText(CommonData.selectedDestinationName);
            toDestValueText.setText(String.format("%.01f ly", CommonData.selectedDestinationObj.distanceLineal));
            // The jump count is rounded up to a whole number, e.g. 12.2 shows as 13, next to the
            // configured jumpRange.
            jumpsValueText.setText(String.format("%d (%d ly hyperdrive)", (int)Math.ceil(CommonData.selectedDestinationObj.jumps), CommonData.jumpRange));
            // The absolute angle is shown because degreesDir already carries the sign, e.g. -35.27
            // shows as "35.3 left".
            degreesValueText.setText(String.format("%.01f %s", Math.abs(CommonData.degrees), CommonData.degreesDir));
            coffeeValueText.setText(CommonData.coffeeHint);
            // heightDiff is already an absolute value; heightDir supplies "above" or "below".
            heightDiffValueText.setText(String.format("you are %d region(s) %s %s", CommonData.heightDiff, CommonData.heightDir, CommonData.selectedDestinationName));

            // The suggested jump distance is the selected destination's distanceLineal, the same
            // figure shown in toDestValueText.
            bhHintOptimalText.setText(String.format("Your optimal jump distance to a target in red Black Hole ring is: %.01f ly",  CommonData.selectedDestinationObj.distanceLineal));
        }
    }

    /**
     * Flips a section between GONE and VISIBLE, with the button reading "-" when the section is
     * open and "+" when it is closed. Any state other than GONE, including INVISIBLE, counts as
     * open and gets hidden.
     */
    private void ToggleHint(LinearLayout layout, Button button) {
        if (layout.getVisibility() == GONE) {
            button.setText("-");
            layout.setVisibility(TextView.VISIBLE);
        }else {
            layout.setVisibility(TextView.GONE);
            button.setText("+");
        }
    }
    public void ToggleCompassHint() {
        ToggleHint(compassInformationLayout,compassToggleButton);
    }
    public void ToggleBhHint() {
        ToggleHint(bhHintLayout, bhHintToggleButton);
    }

    /**
     * Recomputes the derived data through OverlordHandler before forcing both views to repaint, so
     * they draw the new state.
     */
    public void RedrawMap() {
        OverlordHandler.OnLocationChange();
        galMapView.ForceDraw();
        compassView.ForceDraw();
    }
}
