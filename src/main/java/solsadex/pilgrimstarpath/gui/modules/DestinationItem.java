/*
 * Shows one row of the destination list: a region's name, coordinates and distance, with select
 * and delete buttons. DestinationsView creates one row per entry in CommonData.destinations, calls
 * SetRegionObject and gives the row its own events object. Each button forwards the region's index
 * through those events and then shows a toast.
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
import solsadex.pilgrimstarpath.logic.UserLocationHandler;
import solsadex.pilgrimstarpath.logic.core.Region;
import solsadex.pilgrimstarpath.logic.events.DestinationViewEvents;

/**
 * Individual destination item
 */
public class DestinationItem extends RelativeLayout {

    /**
     * Kept so the button handlers can create their toasts.
     */
    private Context context;

    private TextView regionNameText;
    private TextView regionCoordsText;
    private TextView regionDistanceText;
    private ImageButton selectRegionButton;
    private ImageButton deleteRegionButton;

    /**
     * The button events report this region's index, so SetRegionObject must be called before
     * either button is pressed.
     */
    private Region regionObject;

    /**
     * DestinationsView assigns this. While it is null, button presses do nothing and show no
     * toast.
     */
    public DestinationViewEvents events;

    public DestinationItem(Context _context){
        super(_context);
        Init(_context);
    }

    public DestinationItem(Context _context, AttributeSet attrs){
        super(_context, attrs);
        Init(_context);
    }

    public DestinationItem(Context _context, AttributeSet attrs, int defStyle){
        super(_context, attrs, defStyle);
        Init(_context);
    }

    private void Init(Context _context){
        context=_context;
        //inflate the layout
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(inflater != null)
        {
            inflater.inflate(R.layout.destination_item_layout, this);

            //get references to the components
            regionNameText = (TextView) findViewById(R.id.dest_nameText);
            regionCoordsText = (TextView) findViewById(R.id.dest_coordsText);
            regionDistanceText = (TextView) findViewById(R.id.dest_distanceText);
            selectRegionButton = (ImageButton) findViewById(R.id.dest_selectButton);

            // Both button lookups are null-checked, so a layout without either button still
            // inflates and that action is simply missing.
            if (selectRegionButton!=null) {
                selectRegionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnSelectButtonClick(v);
                    }
                });
            }

            deleteRegionButton = (ImageButton) findViewById(R.id.dest_deleteButton);
            if (deleteRegionButton!=null) {
                deleteRegionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnDeleteButtonClick(v);
                    }
                });
            }
        }
    }

    public void SetRegionObject(Region regionObj){
        regionObject=regionObj;

        // Only the name view is null-checked; the coordinate and distance views are assumed to be
        // present whenever it is.
        if (regionNameText!=null){
            regionNameText.setText(regionObject.name);
            regionCoordsText.setText(regionObject.GetHexStr());
           // The distance shows two decimals, so 1234.567 becomes "1234.57 ly" in a locale that
           // uses a dot. It is left blank while the user location is invalid.
           if (UserLocationHandler.locationValid)
                regionDistanceText.setText(String.format("%.02f ly", regionObject.distanceLineal));
           else regionDistanceText.setText("");


        }
    }

    private void OnSelectButtonClick(View v){
        if (events!=null) {
            // The toast appears after the event returns, whether or not the selection changed
            // anything.
            events.onSelectDestinationClick(regionObject.index);

            Toast toast = Toast.makeText(context, "Destination selected!", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    private void OnDeleteButtonClick(View v){
        if (events!=null) {

            //check whether the destination was actually deleted
            int prevItems= CommonData.destinations.size();
            events.onDeleteDestinationClick(regionObject.index);
            int currItems= CommonData.destinations.size();

            // The event runs synchronously, so the size read after it already reflects the
            // handler's work. Any call that leaves the size unchanged is reported as "Cannot
            // delete last!", whatever the cause inside the handler.
            String s = prevItems!= currItems ? "Destination deleted!" : "Cannot delete last!";

            Toast toast = Toast.makeText(context, s, Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
