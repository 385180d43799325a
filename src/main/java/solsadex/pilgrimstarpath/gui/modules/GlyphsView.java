/*
 * Converts a typed location into a row of twelve glyph images. The user types a destination line
 * and picks a planet number on a seek bar. The button parses the line with TextHandler, then
 * passes the parsed coordinates, the system id and the planet number to NuGlyphHandler, and shows
 * each of the twelve resulting glyphs. Both handlers work through shared static fields, so
 * TextHandler's values are read straight after ParseLine fills them.
 */
package solsadex.pilgrimstarpath.gui.modules;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import solsadex.pilgrimstarpath.R;
import solsadex.pilgrimstarpath.logic.NuGlyphHandler;
import solsadex.pilgrimstarpath.logic.TextHandler;
import solsadex.pilgrimstarpath.logic.events.DestinationViewEvents;

public class GlyphsView extends RelativeLayout
{


    /////////////////////////////////////////////////////////
    // Constructors
    /////////////////////////////////////////////////////////

    public GlyphsView(Context _context)                                    { super(_context); Init(_context); }
    public GlyphsView(Context _context, AttributeSet attrs)                { super(_context, attrs); Init(_context); }
    public GlyphsView(Context _context, AttributeSet attrs, int defStyle)  { super(_context, attrs, defStyle); Init(_context); }


    /////////////////////////////////////////////////////////
    // Properties
    /////////////////////////////////////////////////////////

    private TextView planetText;
    private EditText newDestText;
    /**
     * Planet number; its progress is passed straight to the glyph calculation.
     */
    private SeekBar planetbar;

    private Button calculateGlyphsButton;

    /**
     * Twelve image slots, index 0 to 11, matched to NuGlyphHandler.glyphList by position.
     */
    private ImageView[] glyphImages;


    /////////////////////////////////////////////////////////
    // Attributes
    /////////////////////////////////////////////////////////

    private Context context;
    public DestinationViewEvents events;



    private void Init(Context _context)
    {
        context = _context;

        LayoutInflater myInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (myInflater != null)
        {
            myInflater.inflate(R.layout.glyphs_layout, this);

            planetText = findViewById(R.id.glyphs_planetText);
            // Starts at 1, the lowest planet number the bar's listener lets the user pick.
            planetText.setText("1");

            newDestText = findViewById(R.id.glyphs_newDestText);

            planetbar = findViewById(R.id.glyphs_planetbar);
            planetbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                {
                    public void onStartTrackingTouch(SeekBar seekBar)
                    {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar)
                    {
                    }

                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                    {
                        if (fromUser)
                        {
                            // Progress 0 is pushed back to 1, so the user can't choose planet 0;
                            // dragging to the left end shows and keeps 1. Only user changes are
                            // clamped, because setProgress from code skips this branch.
                            if (progress == 0)
                            {
                                planetbar.setProgress(1);
                                progress = 1;
                            }
                            planetText.setText(String.format("%d", progress));
                        }
                    }
                }
            );

            calculateGlyphsButton = findViewById(R.id.glyphs_calculateGlyphsButton);
            calculateGlyphsButton.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {
                    // ParseLine reports whether the text could be read. When it returns false,
                    // nothing is calculated and the glyphs shown before stay in place.
                    boolean result = TextHandler.ParseLine(newDestText.getText().toString());
                    if (result)
                    {
                        NuGlyphHandler.CalculateGlyphs(
                                TextHandler.x, TextHandler.y, TextHandler.z,
                                TextHandler.solarSystemId, planetbar.getProgress()
                        );

                        // Expects NuGlyphHandler.glyphList to hold at least twelve resource ids
                        // after CalculateGlyphs.
                        for (int i = 0; i < 12; i++)
                        {
                            glyphImages[i].setImageResource(NuGlyphHandler.glyphList[i]);
                        }
                    }
                }
            });

            // The array is filled after the button listener is attached. The listener runs only on
            // a tap, which comes after Init has finished, so the slots are already set by then.
            glyphImages = new ImageView[12];
            glyphImages[0]  = findViewById(R.id.glyphs_glyph0);
            glyphImages[1]  = findViewById(R.id.glyphs_glyph1);
            glyphImages[2]  = findViewById(R.id.glyphs_glyph2);
            glyphImages[3]  = findViewById(R.id.glyphs_glyph3);
            glyphImages[4]  = findViewById(R.id.glyphs_glyph4);
            glyphImages[5]  = findViewById(R.id.glyphs_glyph5);
            glyphImages[6]  = findViewById(R.id.glyphs_glyph6);
            glyphImages[7]  = findViewById(R.id.glyphs_glyph7);
            glyphImages[8]  = findViewById(R.id.glyphs_glyph8);
            glyphImages[9]  = findViewById(R.id.glyphs_glyph9);
            glyphImages[10] = findViewById(R.id.glyphs_glyph10);
            glyphImages[11] = findViewById(R.id.glyphs_glyph11);

        }
    }


}
