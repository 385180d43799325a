package solsadex.pilgrimstarpath.gui.modules;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The warning shown on a first start: the civilizations list comes from the wiki.
 */
public class PopupWarningDialog {

    public void showDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Warning")
                .setMessage("The civilizations list is read from the wiki, where travelers keep it"
                        + " themselves. Its coordinates may be out of date.")
                .setPositiveButton("OK", null)
                .show();
    }
}
