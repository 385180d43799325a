/*
 * Holds the app's shared mutable state as static fields: paints, map size, the galaxy centre, the
 * user location, the destination list and the values derived for display. Initialize must run
 * before center, userLocation or destinations are used, since they are null until then. It also
 * sets the paint colours that those regions are built with.
 */
package solsadex.pilgrimstarpath.logic;

import android.graphics.Paint;

import java.util.ArrayList;

import solsadex.pilgrimstarpath.logic.core.Region;

public class CommonData {

    // Colors
    public static Paint orangeColor = new Paint();
    public static Paint purpleColor = new Paint();
    public static Paint userLocationColor = new Paint();

    /**
     * Pixel size of the map canvas, 0 until it is set; galaxy coordinates are scaled by it.
     */
    public static int galaxyMapWidth;
    public static int galaxyMapHeight;

    // Data structures objects
    public static Region center;
    public static Region userLocation;
    public static ArrayList<Region> destinations;
    public static Region selectedDestinationObj;
    public static Region selectedFederation;

    // Primitive types
    public static int selectedDestination = 1;
    public static String selectedDestinationName = "";

    public static int localRadarRange = 25;
    public static int jumpRange = 1600;

    /**
     * Signed angle in degrees written by ReSyncDegrees; degreesDir carries its sign as the text
     * "left" or "right".
     */
    public static float degrees = 0;
    public static String degreesDir = "left";
    public static String degreesTransf = "";

    public static boolean shouldUseBh = false;

    public static boolean heightNotOK = false;
    public static int heightDiff = 0;
    public static String heightDir = "";

    public static String coffeeHint;

    // logic data
    public static int warnedAboutCivs = 0;

    public CommonData(){
    }

    public static void Initialize() {

        orangeColor.setARGB(255, 255, 165, 0);
        userLocationColor.setARGB(255, 54, 172, 58);
        purpleColor.setARGB(255, 118, 114, 232);

        // default values
        center = new Region(2047, 127, 2047, "Galaxy Center", purpleColor);
        userLocation = new Region(0, 0, 0, "User Location", userLocationColor);
        destinations = new ArrayList<Region>();

    }
}
