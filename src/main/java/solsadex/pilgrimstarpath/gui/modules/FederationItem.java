/*
 * Shows one federation as a list row: its name, its coordinates and, when the user's location is
 * known, its distance and jump count. A parent inflates the row, hands it a federation through
 * SetFederationObject and may assign events. Tapping the row's button makes that federation the
 * current destination and notifies events. The federation is kept in a field, so the click
 * listener, which runs later, reads whichever object was set last.
 */
package solsadex.pilgrimstarpath.gui.modules;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import solsadex.pilgrimstarpath.R;
import solsadex.pilgrimstarpath.logic.CommonData;
import solsadex.pilgrimstarpath.logic.DestinationHandler;
import solsadex.pilgrimstarpath.logic.UserLocationHandler;
import solsadex.pilgrimstarpath.logic.core.Federation;
import solsadex.pilgrimstarpath.logic.events.FederationViewEvents;

public class FederationItem extends RelativeLayout
{

    /////////////////////////////////////////////////////////
    // Constructors
    /////////////////////////////////////////////////////////

    public FederationItem(Context _context)                                    { super(_context); Init(_context); }
    public FederationItem(Context _context, AttributeSet attrs)                { super(_context, attrs); Init(_context); }
    public FederationItem(Context _context, AttributeSet attrs, int defStyle)  { super(_context, attrs, defStyle); Init(_context); }


    /////////////////////////////////////////////////////////
    // Properties
    /////////////////////////////////////////////////////////

    private TextView federationNameText;
    private TextView federationCoordsText;
    private TextView federationDistanceText;
    private TextView federationJumpsText;
    private ImageButton selectFederationButton;

    /**
     * Set by SetFederationObject and read by the select button. It must be set before the button
     * is tapped, because the click handler reads its coords and name with no null check.
     */
    private Federation federationObject;


    /////////////////////////////////////////////////////////
    // Attributes
    /////////////////////////////////////////////////////////

    private Context context;
    /**
     * Optional listener. When it is null, a tap still sets the destination but nothing is notified
     * and no confirmation toast appears.
     */
    public FederationViewEvents events;


    /////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////

    private void Init(Context _context)
    {
        context = _context;

        // If the inflater service is unavailable, no layout is inflated and the view fields stay
        // null, which SetFederationObject checks through the name text.
        LayoutInflater myInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (myInflater != null)
        {
            myInflater.inflate(R.layout.federation_item_layout, this);
            federationNameText = findViewById(R.id.fed_nameText);
            federationCoordsText = findViewById(R.id.fed_coordsText);
            federationDistanceText = findViewById(R.id.fed_distanceText);
            federationJumpsText = findViewById(R.id.fed_jumpsText);

            selectFederationButton = findViewById(R.id.fed_selectButton);
            if (selectFederationButton != null)
            {
                selectFederationButton.setOnClickListener(new OnClickListener()
                {
                    public void onClick(View v)
                    {
                        // Passes coordinate components 0, 1 and 2 in order, then the federation's
                        // name and the fixed orange color.
                        DestinationHandler.SetFederationDest(
                                federationObject.coords[0], federationObject.coords[1], federationObject.coords[2],
                                federationObject.name, CommonData.orangeColor, true
                        );

                        if (events != null)
                        {
                            events.OnFederationSelected();

                            Toast toast = Toast.makeText(context, "Civilization selected!", Toast.LENGTH_LONG);
                            toast.show();

                        }
                    }
                });

            }
        }
    }


    public void SetFederationObject(Federation federationObj)
    {
        federationObject = federationObj;

        // Only the name field is tested; it stands for all four texts, since Init looks them up
        // together from the same inflated layout.
        if (federationNameText != null)
        {
            federationNameText.setText(federationObject.name);
            federationCoordsText.setText(federationObject.coordsText );

            if (UserLocationHandler.locationValid)
            {
                // Shows two decimals and a suffix, so 1234.567 becomes "1234.57 ly". The decimal
                // separator follows the default locale.
                federationDistanceText.setText(String.format("%.02f ly", federationObj.distancetoUser));
                // Jumps round up, because a partial jump still needs a whole one: 3.2 gives "4
                // jumps", while an exact 3.0 stays "3 jumps".
                federationJumpsText.setText(String.format("%d jumps", (int) Math.ceil(federationObj.jumpsToUser)));
            }
            else
            {
                // A later call made without a valid location blanks any distance shown earlier
                // instead of leaving it stale.
                federationDistanceText.setText("");
                federationJumpsText.setText("");
            }
        }
    }

}
