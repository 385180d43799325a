/*
 * Holds the UI state for the user's location and turns the entered location text into
 * CommonData.userLocation through TextHandler. Results are reported through the static
 * locationValid and errorMessage fields, not through return values.
 */
package solsadex.pilgrimstarpath.logic;

public class UserLocationHandler {

    /**
     * Set on every calculate or black hole zone attempt, whether or not it succeeds.
     */
    public static boolean firstPush = false;
    public static boolean locationValid = false;
    public static String locationText = "";
    public static String errorMessage = "";
    public static boolean showCompass = false;
    public static boolean showBHelper = false;
    public static String lastJumpDistanceText ="";

    public static void Initialize() {

    }

    /**
     * errorMessage is written only on failure, so a success leaves the previous message in place
     * and locationValid tells the outcome.
     */
    public static void CalculateLocation() {
        firstPush = true;
        locationValid = TextHandler.ParseLine(locationText);
        if (locationValid) {
            // X and Z up to 4096 are accepted; negative values cannot occur because the patterns
            // allow no sign, and Y is not bounds-checked.
            if (TextHandler.x > 4096 || TextHandler.z > 4096) {
                errorMessage = "Grah! Location out of bounds";
                locationValid = false;
            } else {
                CommonData.userLocation.UpdateCoords(TextHandler.x, TextHandler.y, TextHandler.z);
                CommonData.userLocation.UpdateMapCoords(CommonData.galaxyMapWidth, CommonData.galaxyMapHeight);
                CommonData.userLocation.distance = CommonData.userLocation.CalculateDistance(CommonData.center);
                // Lineal distance is four times the map distance, so for example 250 becomes 1000.
                CommonData.userLocation.distanceLineal = CommonData.userLocation.distance * 4.0;
                GalaxyMapHandler.showBlackHoleRing = false;
                FederationHandler.SyncDistanceToUser();
            }
        } else {
            // invalid location format
            errorMessage = "Grah! Invalid format for location";
        }
    }

    public static void ToggleCompass() {
        showCompass = !showCompass;
    }

    public static void ToggleBhHelper() {
        showBHelper = !showBHelper;
    }

    public static void HideAreaHintEllipse(){
        GalaxyMapHandler.showAreaHint = false;
    }
    public static void DrawAreaHint(){
                try {
                    // Divides by 4, the inverse of the factor used for distanceLineal, so for
                    // example "1600" draws a hint of 400.
                    float jumpDistance = Float.parseFloat(lastJumpDistanceText);
                    GalaxyMapHandler.DrawAreaHint(jumpDistance / 4.0, true);
                } catch(Exception e){
                    // ignore an unparsable jump distance
                }
    }


    /**
     * Draws the black hole zone only after a successful CalculateLocation; otherwise it sets an
     * error and hides the ring.
     */
    public static void DrawBhZone() {
        firstPush = true;
        if (!locationValid) {
            errorMessage = "Grah! calculate your location first!";
            GalaxyMapHandler.showBlackHoleRing = false;
        } else {
            // location is valid, draw the zone
            GalaxyMapHandler.DrawBHZone();
        }
    }
}
