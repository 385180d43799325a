/*
 * Destinations page: a text field and button for adding a custom destination, above a list built
 * from CommonData.destinations. An add click parses the text with TextHandler, stores the point
 * through DestinationHandler and then raises OnAddDestination so MainActivity can resync.
 * SyncDestinationList recreates one DestinationItem per entry.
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
import android.widget.Toast;

import solsadex.pilgrimstarpath.R;
import solsadex.pilgrimstarpath.logic.CommonData;
import solsadex.pilgrimstarpath.logic.DestinationHandler;
import solsadex.pilgrimstarpath.logic.TextHandler;
import solsadex.pilgrimstarpath.logic.events.DestinationViewEvents;

/**
 * Destinations view tile with the controls for adding destinations
 */

public class DestinationsView extends RelativeLayout {

    private Context context;
    private LinearLayout destinationLinearLayout;
    private EditText newDestText;
    private Button addCustomDestButton;
    /**
     * Each DestinationItem gets this object at sync time and keeps that reference, so a new events
     * object reaches the rows only after the next SyncDestinationList.
     */
    public DestinationViewEvents events;

    public DestinationsView(Context _context){
        super(_context);
        Init(_context);
    }

    public DestinationsView(Context _context, AttributeSet attrs){
        super(_context, attrs);
        Init(_context);
    }

    public DestinationsView(Context _context, AttributeSet attrs, int defStyle){
        super(_context, attrs, defStyle);
        Init(_context);
    }

    private void Init(Context _context){
        context=_context;
        //inflate the layout
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(inflater != null)
        {
            inflater.inflate(R.layout.destinations_layout, this);

            //get references to the components
            destinationLinearLayout = (LinearLayout) findViewById(R.id.dest_destinationlist);

            newDestText = (EditText) findViewById(R.id.dest_newDestText);
            addCustomDestButton = (Button) findViewById(R.id.dest_addCustomDestButton);

            addCustomDestButton.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    AddCustomDestButtonClick(v);
                }
            });

        }

    }

    private void AddCustomDestButtonClick(View v){

        String locationText=newDestText.getText().toString();
        // ParseLine returns whether the text parsed and leaves the coordinates in TextHandler's
        // static x, y and z. They are read immediately after, so no other parse may run in
        // between.
        boolean lineOk= TextHandler.ParseLine(locationText);

        if (lineOk) {
            //add destination
            boolean destinationAdded = DestinationHandler.AddDest(TextHandler.x, TextHandler.y,
                    TextHandler.z, "Custom location", CommonData.orangeColor);

            // The field is cleared only after a successful parse, so unparsable text stays for
            // editing. When AddDest returns false, the point is reported as already existing.
            newDestText.setText("");

            String s = destinationAdded ? "Destination added!" : "Destination already exists!";

            //add toast
            Toast toast = Toast.makeText(context, s, Toast.LENGTH_LONG);
            toast.show();
        }


        // This is raised whether or not the text parsed or anything was added, so MainActivity's
        // listener resyncs after every press.
        if (events!=null)
            events.OnAddDestination();
    }

    public void SyncDestinationList(){
        // Every row is removed and recreated, so no row state survives a sync. With an empty
        // destinations list, the layout is left empty.
        destinationLinearLayout.removeAllViews();

        //populate controls
        for (int i=0; i< CommonData.destinations.size(); i++){
            DestinationItem newDestItem = new DestinationItem(context);
            newDestItem.SetRegionObject(CommonData.destinations.get(i));
            newDestItem.events=events;

            destinationLinearLayout.addView(newDestItem);
        }
    }
}
