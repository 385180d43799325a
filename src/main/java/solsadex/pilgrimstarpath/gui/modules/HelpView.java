/*
 * Downloads a help page from a wiki, with the address passed through WikiHandler.Url, and shows
 * each entry as a HelpItem. A button starts one JSON request at a time and shows a progress
 * dialog. On success the page's wikitext is parsed into HelpNode objects held in helpNodes, and
 * SyncHelpList turns that list into rows. A failed fetch leaves the earlier list and rows
 * untouched.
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

import org.json.JSONObject;

import java.util.ArrayList;

import solsadex.pilgrimstarpath.R;
import solsadex.pilgrimstarpath.logic.core.HelpNode;
import solsadex.pilgrimstarpath.logic.WikiHandler;
import solsadex.pilgrimstarpath.logic.events.JsonRequestEvents;
import solsadex.pilgrimstarpath.logic.json.JsonRequest;

public class HelpView extends RelativeLayout
{

    /////////////////////////////////////////////////////////
    // Constants
    /////////////////////////////////////////////////////////

    private String HELP_URL = "https://nomanssky.gamepedia.com/api.php?action=parse&format=json&prop=wikitext&page=PSPathHelp";


    /////////////////////////////////////////////////////////
    // Constructors
    /////////////////////////////////////////////////////////

    public HelpView(Context _context)                                    { super(_context); Init(_context); }
    public HelpView(Context _context, AttributeSet attrs)                { super(_context, attrs); Init(_context); }
    public HelpView(Context _context, AttributeSet attrs, int defStyle)  { super(_context, attrs, defStyle); Init(_context); }


    /////////////////////////////////////////////////////////
    // Properties
    /////////////////////////////////////////////////////////

    private Button fetchHelpButton;
    private LinearLayout helpContainer;


    /////////////////////////////////////////////////////////
    // Attributes
    /////////////////////////////////////////////////////////

    private Context context;

    /**
     * Non-null only while a fetch runs; taps are ignored until the finish callback clears it.
     */
    private JsonRequest jsonRequest;
    /**
     * Owned by this view and replaced wholesale on each successful fetch; SyncHelpList reads it.
     */
    private ArrayList<HelpNode> helpNodes = new ArrayList<>();


    /////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////

    private void Init(Context _context)
    {
        context = _context;

        LayoutInflater myInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (myInflater != null)
        {
            myInflater.inflate(R.layout.help_layout, this);
            fetchHelpButton = findViewById(R.id.help_fetchHelpButton);
            fetchHelpButton.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {
                    if (jsonRequest == null)
                    {
                        final ProgressDialog pd = new ProgressDialog(context);
                        pd.setMessage("Loading from wiki");

                        jsonRequest = new JsonRequest();
                        jsonRequest.events = new JsonRequestEvents()
                        {
                            public void OnRequestFinish(boolean fetchedOk)
                            {
                                if (fetchedOk)
                                {
                                    try
                                    {
                                        // Cleared first, so a new fetch replaces the entries
                                        // instead of appending to them.
                                        helpNodes.clear();

                                        // The wikitext sits under parse, then wikitext, at the key
                                        // "*". A missing key throws and leaves the list empty.
                                        JSONObject parseData = jsonRequest.jsonObject.getJSONObject("parse");
                                        JSONObject wikiData = parseData.getJSONObject("wikitext");

                                        String externalData = wikiData.getString("*");

                                        // Entries are separated by blank lines, so each block of
                                        // text between two blank lines is one candidate entry.
                                        String[] blobs = externalData.split("\n\n");

                                        for (int i = 0; i < blobs.length; i++)
                                        {
                                            // only blocks carrying a QuestionTag describe a help entry
                                            if (blobs[i].indexOf("QuestionTag") >= 0)
                                            {
                                                // A block is read by position: the tag from its
                                                // first line, the title from its second and the text
                                                // from its third, each taken from after its label.
                                                // For a third line of QuestionText: """Jump far."""
                                                // the text is Jump far., the part between the first
                                                // and second triple quotes. A block that is too
                                                // short or lacks a label throws, which ends the
                                                // loop, and the entries parsed before it are kept.
                                                String[] blockLines = blobs[i].split("\n");
                                                String qTag = blockLines[0].split("QuestionTag: ")[1];
                                                String qTitle = blockLines[1].split("QuestionTitle: ")[1];
                                                String qText = blockLines[2].split("QuestionText: ")[1].split("\"\"\"")[1];

                                                helpNodes.add(new HelpNode(qTag, qTitle, qText));

                                            }
                                        }

                                    }
                                    catch (Exception e)
                                    {
                                    }


                                    // Runs even when parsing stopped early, so it shows whatever
                                    // entries were collected.
                                    SyncHelpList();
                                }

                                // allow a new request, also after a failed one
                                jsonRequest = null;

                                pd.hide();
                                pd.dismiss();
                            }
                        };

                        pd.show();
                        jsonRequest.execute(WikiHandler.Url(HELP_URL));
                    }
                }
            });

            helpContainer = findViewById(R.id.help_helpContainer);
        }
    }


    public void SyncHelpList()
    {
        // All rows are removed and rebuilt from helpNodes, so an empty list empties the view.
        helpContainer.removeAllViews();
        for (int i = 0; i < helpNodes.size(); i++)
        {
            HelpItem newHelpItem = new HelpItem(context);
            newHelpItem.SetHelpData(helpNodes.get(i));

            helpContainer.addView(newHelpItem);
        }
    }

}
