/*
 * Lists federations fetched as JSON from a wiki page, with the address passed through
 * WikiHandler.Url before the request. A button starts one request at a time and shows a progress
 * dialog while it runs. On success the JSON goes to FederationHandler, and the list is rebuilt
 * from FederationHandler.federations. Each row receives this view's events, so a selection in any
 * row reaches the same listener. SyncFederationsList can also be called directly to redraw from
 * data FederationHandler already holds.
 */
package solsadex.pilgrimstarpath.gui.modules;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import solsadex.pilgrimstarpath.R;
import solsadex.pilgrimstarpath.logic.FederationHandler;
import solsadex.pilgrimstarpath.logic.WikiHandler;
import solsadex.pilgrimstarpath.logic.events.FederationViewEvents;
import solsadex.pilgrimstarpath.logic.events.JsonRequestEvents;
import solsadex.pilgrimstarpath.logic.json.JsonRequest;

public class FederationsView extends RelativeLayout
{

    /////////////////////////////////////////////////////////
    // Constants
    /////////////////////////////////////////////////////////

    private String FEDERATIONS_URL = "https://nomanssky.gamepedia.com/api.php?action=parse&format=json&prop=wikitext&page=United_Federation_of_Travelers";


    /////////////////////////////////////////////////////////
    // Constructors
    /////////////////////////////////////////////////////////

    public FederationsView(Context _context)                                    { super(_context); Init(_context); }
    public FederationsView(Context _context, AttributeSet attrs)                { super(_context, attrs); Init(_context); }
    public FederationsView(Context _context, AttributeSet attrs, int defStyle)  { super(_context, attrs, defStyle); Init(_context); }


    /////////////////////////////////////////////////////////
    // Properties
    /////////////////////////////////////////////////////////

    private Button fetchFederationsButton;
    private LinearLayout federationContainer;


    /////////////////////////////////////////////////////////
    // Attributes
    /////////////////////////////////////////////////////////

    private Context context;

    /**
     * Non-null only while a request is in flight. The button ignores taps until the finish
     * callback sets this back to null, so repeated taps don't start parallel fetches.
     */
    private JsonRequest jsonRequest;
    /**
     * Copied into each row when the list is rebuilt, so rows built before this is assigned keep a
     * null listener until the next sync.
     */
    public FederationViewEvents events;


    /////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////

    private void Init(Context _context)
    {
        context = _context;

        LayoutInflater myInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (myInflater != null)
        {
            myInflater.inflate(R.layout.federations_layout, this);
            fetchFederationsButton = findViewById(R.id.fed_fetchFederationsButton);
            fetchFederationsButton.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {
                    if (jsonRequest == null)
                    {
                        // A new dialog is made for each request and captured by the callback, so
                        // the same instance is closed when that request finishes.
                        final ProgressDialog pd = new ProgressDialog(context);
                        pd.setMessage("Loading from wiki");

                        jsonRequest = new JsonRequest();
                        jsonRequest.events = new JsonRequestEvents()
                        {
                            public void OnRequestFinish(boolean fetchedOk)
                            {
                                if (fetchedOk)
                                {
                                    // Reads the result through the jsonRequest field, so clearing
                                    // jsonRequest has to wait until after this line.
                                    FederationHandler.HandleJson(jsonRequest.jsonObject);

                                    SyncFederationsList();
                                }

                                // allow a new request, also after a failed one
                                jsonRequest = null;

                                pd.hide();
                                pd.dismiss();
                            }
                        };

                        pd.show();
                        jsonRequest.execute(WikiHandler.Url(FEDERATIONS_URL));
                    }
                }
            });

            federationContainer = findViewById(R.id.fed_federationContainer);
        }
    }


    public void SyncFederationsList()
    {
        // Rows are recreated rather than updated. All old rows are removed first, so calling this
        // twice never duplicates entries, and an empty federation list leaves the container empty.
        federationContainer.removeAllViews();
        for (int i = 0; i < FederationHandler.federations.size(); i++)
        {
            FederationItem newFedItem = new FederationItem(context);
            newFedItem.SetFederationObject(FederationHandler.federations.get(i));
            newFedItem.events = events;

            federationContainer.addView(newFedItem);
        }
    }

}
