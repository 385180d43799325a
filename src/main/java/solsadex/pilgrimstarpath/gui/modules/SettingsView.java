/*
 * Edits the jump range setting. A seek bar and a text field show the same value: dragging the bar
 * copies its value into the text. Applying reads the text, stores it in CommonData.jumpRange and
 * has SettingsHandler apply it. Clearing hands off to SettingsHandler, and both actions notify
 * events. SyncronizeWithData pushes the stored value back into the two fields.
 */
package solsadex.pilgrimstarpath.gui.modules;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import solsadex.pilgrimstarpath.R;
import solsadex.pilgrimstarpath.logic.CommonData;
import solsadex.pilgrimstarpath.logic.SettingsHandler;
import solsadex.pilgrimstarpath.logic.events.SettingsViewEvents;

public class SettingsView extends RelativeLayout
{


    /////////////////////////////////////////////////////////
    // Constructors
    /////////////////////////////////////////////////////////

    public SettingsView(Context _context)                                    { super(_context); Init(_context); }
    public SettingsView(Context _context, AttributeSet attrs)                { super(_context, attrs); Init(_context); }
    public SettingsView(Context _context, AttributeSet attrs, int defStyle)  { super(_context, attrs, defStyle); Init(_context); }


    /////////////////////////////////////////////////////////
    // Properties
    /////////////////////////////////////////////////////////

    private SeekBar jumpRangeBar;
    private EditText jumpRangeText;

    private Button applySettingsButton;
    private Button clearSettingsButton;


    /////////////////////////////////////////////////////////
    // Attributes
    /////////////////////////////////////////////////////////

    private Context context;
    /**
     * Optional. When it is null, apply and clear still take effect, but nothing is notified.
     */
    public SettingsViewEvents events;


    private void     Init(Context _context)
    {
        context = _context;

        LayoutInflater myInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (myInflater != null)
        {
            myInflater.inflate(R.layout.settings_layout, this);


            jumpRangeBar = (SeekBar) findViewById(R.id.sett_jumpRangeBar);
            jumpRangeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
            {
                public void onStartTrackingTouch(SeekBar seekBar) { }
                public void onStopTrackingTouch(SeekBar seekBar) { }
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                {
                    // Only user drags update the text. setProgress calls from SyncronizeWithData
                    // skip this branch, so they don't overwrite the text set there.
                    if (fromUser)
                        jumpRangeText.setText(String.format("%d", progress));
                }
            });

            // This lookup runs inside Init, before any drag can happen, so the listener always
            // finds the field set.
            jumpRangeText = (EditText) findViewById(R.id.sett_jumpRangeText);

            applySettingsButton = (Button) findViewById(R.id.sett_applySettingsButton);
            applySettingsButton.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {
                    // The text decides the value, not the bar, so a typed value the bar can't
                    // reach still applies. Anything that isn't a whole int falls back to 1600,
                    // including empty text, letters, a decimal or a number outside the int range.
                    // For example, "2000" gives 2000 and "abc" gives 1600.
                    int jumpValue = 1600;
                    try { jumpValue = Integer.parseInt(jumpRangeText.getText().toString()); } catch (Exception e) {}
                    CommonData.jumpRange = jumpValue;

                    SettingsHandler.ApplySettings();

                    Toast toast = Toast.makeText(context, "Settings applied!", Toast.LENGTH_LONG);
                    toast.show();

                    if (events != null)
                        events.OnSettingsChange();
                }
            });

            clearSettingsButton = (Button) findViewById(R.id.sett_clearSettingsButton);
            clearSettingsButton.setOnClickListener(new OnClickListener()
            {
                public void onClick(View v)
                {
                    // The two fields keep their current values here; they change only through
                    // SyncronizeWithData.
                    SettingsHandler.ClearSettings();

                    Toast toast = Toast.makeText(context, "Settings cleared!", Toast.LENGTH_LONG);
                    toast.show();

                    if (events != null)
                        events.OnSettingsChange();
                }
            });
        }
    }


    public void SyncronizeWithData()
    {
        // SeekBar clamps progress to its range. A jump range above the bar's maximum moves the bar
        // to its end, while the text shows the exact value.
        jumpRangeBar.setProgress(CommonData.jumpRange);
        jumpRangeText.setText(String.format("%d", CommonData.jumpRange));
    }

}
