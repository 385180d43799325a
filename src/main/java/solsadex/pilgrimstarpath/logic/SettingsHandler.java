/*
 * Persists the jump range, the selected federation and a warned flag in the private preferences
 * file psp_settings, and restores them into CommonData. SetContext must come before Initialize,
 * which opens the file and creates the editor that ApplySettings and ClearSettings use.
 */
package solsadex.pilgrimstarpath.logic;

import android.content.Context;
import android.content.SharedPreferences;

import solsadex.pilgrimstarpath.logic.core.Region;

public class SettingsHandler {
    private static Context context;
    private static SharedPreferences sharedPref;
    private static SharedPreferences.Editor editor;

    /**
     * Preference keys; a stored federation is its name plus X, Y and Z, and an empty name means
     * none.
     */
    private static String JUMP_RANGE = "JUMP_RANGE";
    private static int JUMP_RANGE_DEFAULT = 1600;

    private static String WARNED_ABOUT_CIVS_LABEL = "WARNED_ABOUT_CIVS";
    private static int WARNED_ABOUT_CIVS_DEFAULT = 0;

    private static String FED_NAME = "FED_NAME";
    private static String FED_X = "FED_X";
    private static String FED_Y = "FED_Y";
    private static String FED_Z = "FED_Z";

    public static void SetContext(Context _context) {
        context = _context;
    }

    /**
     * Without a context nothing is loaded, and the preferences and editor stay unset.
     */
    public static void Initialize() {
        if (context != null) {
            sharedPref = context.getSharedPreferences("psp_settings", Context.MODE_PRIVATE);
            editor = sharedPref.edit();
            // Falls back to 1600 when no jump range was saved.
            CommonData.jumpRange = sharedPref.getInt(JUMP_RANGE, JUMP_RANGE_DEFAULT);
            String fed_name = sharedPref.getString(FED_NAME, "");
            if (!fed_name.isEmpty()) {
                int x = sharedPref.getInt(FED_X, 0);
                int y = sharedPref.getInt(FED_Y, 0);
                int z = sharedPref.getInt(FED_Z, 0);
                // Restores the saved federation as the destination; each missing coordinate
                // defaults to 0.
                DestinationHandler.SetFederationDest(x, y, z, fed_name, CommonData.orangeColor, false);
            } else {
                CommonData.selectedFederation = null;
            }
            CommonData.warnedAboutCivs = sharedPref.getInt(WARNED_ABOUT_CIVS_LABEL, WARNED_ABOUT_CIVS_DEFAULT);
        }
    }

    public static void ApplySettings() {
        editor.putInt(JUMP_RANGE, CommonData.jumpRange);
        if (CommonData.selectedFederation != null) {
            Region s = CommonData.selectedFederation;
            editor.putString(FED_NAME, s.name);
            editor.putInt(FED_X, s.coords[0]);
            editor.putInt(FED_Y, s.coords[1]);
            editor.putInt(FED_Z, s.coords[2]);
        } else {
            editor.putString(FED_NAME, "");
        }
        // The flag is written as 1 on every save, whatever CommonData.warnedAboutCivs holds.
        editor.putInt(WARNED_ABOUT_CIVS_LABEL, 1);
        // apply writes to disk in the background and reports no failure.
        editor.apply();
    }

    /**
     * Removes every key in the file; values already loaded into CommonData stay as they are.
     */
    public static void ClearSettings() {
        editor.clear();
        editor.apply();
    }
}
