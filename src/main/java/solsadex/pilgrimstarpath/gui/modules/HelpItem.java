/*
 * Shows one help entry as a title above its answer text. HelpView creates one of these for each
 * parsed entry and fills it through SetHelpData.
 */
package solsadex.pilgrimstarpath.gui.modules;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solsadex.pilgrimstarpath.R;
import solsadex.pilgrimstarpath.logic.core.HelpNode;

public class HelpItem extends RelativeLayout
{

    /////////////////////////////////////////////////////////
    // Constructors
    /////////////////////////////////////////////////////////

    public HelpItem(Context _context)                                    { super(_context); Init(_context); }
    public HelpItem(Context _context, AttributeSet attrs)                { super(_context, attrs); Init(_context); }
    public HelpItem(Context _context, AttributeSet attrs, int defStyle)  { super(_context, attrs, defStyle); Init(_context); }


    /////////////////////////////////////////////////////////
    // Properties
    /////////////////////////////////////////////////////////

    private TextView titleText;
    private TextView answerText;

    /**
     * Holds the last node shown; the two texts are set from it once, when it is assigned.
     */
    private HelpNode helpNode;


    /////////////////////////////////////////////////////////
    // Attributes
    /////////////////////////////////////////////////////////

    private Context context;


    /////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////

    private void Init(Context _context)
    {
        context = _context;

        // When the inflater is missing, no layout is inflated and both text fields stay null.
        LayoutInflater myInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (myInflater != null)
        {
            myInflater.inflate(R.layout.help_item_layout, this);
            titleText = findViewById(R.id.help_titleText);
            answerText = findViewById(R.id.help_answerText);
        }
    }


    /**
     * Needs the layout that Init inflated, because the two text fields are used without a null
     * check; a null node also fails here.
     */
    public void SetHelpData(HelpNode _helpNode)
    {
        helpNode = _helpNode;

        titleText.setText(helpNode.Title);
        answerText.setText(helpNode.Content);
    }

}
