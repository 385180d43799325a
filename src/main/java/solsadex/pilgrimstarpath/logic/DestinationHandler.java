/*
 * Manages the shared destination list in CommonData: adding with de-duplication by coordinates,
 * batch import from text, deletion, selection, and one destination flagged as the federation.
 * Batch import, deletion, selection and federation changes then call
 * OverlordHandler.OnLocationChange. ReSyncDistanceToUser and ReSyncDegrees derive distances, jump
 * counts, height difference, the travel hint and the heading angle from the user location and the
 * selected destination. Initialize needs the list created by CommonData.Initialize and always ends
 * with index 0 selected.
 */
package solsadex.pilgrimstarpath.logic;

import android.graphics.Paint;

import solsadex.pilgrimstarpath.logic.core.Region;
import solsadex.pilgrimstarpath.logic.core.RegionVector;

public class DestinationHandler {

    public static boolean wikiLoading = false;
    public static String destinationsText = "";

    public DestinationHandler() {
    }

    /**
     * Adds the Pilgrim Star first so it sits at index 0, then restores a previously chosen
     * federation without saving settings. If that federation has the Pilgrim Star's coordinates,
     * that entry is renamed and flagged instead of a new one being added.
     */
    public static void Initialize() {

        AddDest(1610,130,441,"Pilgrim Star",CommonData.orangeColor);
        if (CommonData.selectedFederation != null) {
            Region federation = CommonData.selectedFederation;
            SetFederationDest(
                    federation.coords[0],
                    federation.coords[1],
                    federation.coords[2],
                    federation.name,
                    federation.color, false);
        }

        ChangeDest(0);
    }

    /**
     * Sets the index, object and name together. There is no range check, so the index must be
     * valid for the list.
     */
    public static void ChangeDest(int _index) {
        CommonData.selectedDestination = _index;
        CommonData.selectedDestinationObj = CommonData.destinations.get(_index);
        CommonData.selectedDestinationName = CommonData.selectedDestinationObj.name;
    }

    /**
     * Returns false without adding anything when a destination with the same coordinates already
     * exists. A missing name becomes "Destination N", where N is the current list size, e.g. a
     * fourth entry is named "Destination 3". A missing colour becomes orange.
     */
    public static boolean AddDest(int x, int y, int z, String name, Paint color) {
        if (name == null || name.isEmpty()) {
            name = String.format("Destination %d", CommonData.destinations.size());
        }

        if (color == null) {
            color = CommonData.orangeColor;
        }

        for (int i = 0; i < CommonData.destinations.size(); i++) {
            Region temp = CommonData.destinations.get(i);
            if (temp.SameCoords(x, y, z) == true) {
                    return false;
            }
        }

        Region newRegion = new Region(x,y,z,name, color);

        // The index equals the list position at insertion; DeleteDest keeps this true.
        newRegion.index = CommonData.destinations.size();

        newRegion.UpdateMapCoords(CommonData.galaxyMapWidth, CommonData.galaxyMapHeight);

        CommonData.destinations.add(newRegion);

        return true;
    }

    // Add destinations in batch
    public static void AddBatchText() {
        // Each line goes through TextHandler.ParseLine, which leaves its result in the static x, y
        // and z fields. Lines that fail to parse are skipped, AddDest drops duplicates, and a
        // single change notification follows the whole batch.
        String[] lines = destinationsText.split("\n");
        String line = "";
        for (int i = 0; i<lines.length; i++) {
            line = lines[i];

            boolean lineOk = TextHandler.ParseLine(line);

            if (lineOk) {
                AddDest(TextHandler.x,TextHandler.y,TextHandler.z, null, null);
            }
        }

        OverlordHandler.OnLocationChange();
    }

    /**
     * Always keeps at least one destination. Later entries shift down one slot and are renumbered,
     * then the last slot is removed; e.g. deleting 1 from [A,B,C] gives [A,C] with C.index 1. The
     * selection then resets to 0.
     */
    public static void DeleteDest(int _index) {
        if (CommonData.destinations.size() < 2) {
            return;
        }

        for(int i = _index; i < CommonData.destinations.size() - 1; i++) {
            CommonData.destinations.set(i, CommonData.destinations.get(i + 1));
            CommonData.destinations.get(i).index = i;
        }

        CommonData.destinations.remove( CommonData.destinations.size() - 1 );

        ChangeDest(0);

        OverlordHandler.OnLocationChange();
    }

    public static void SelectDest(int _index) {
        ChangeDest(_index);

        OverlordHandler.OnLocationChange();
    }

    public static void AddPilgrim() {
        AddDest(1610,130,441,"Pilgrim Star",CommonData.orangeColor);
    }

    public static void AddRedHub() {
        AddDest(1100,130,3413,"Galactic Hub",CommonData.orangeColor);
    }

    public static void ParseWikiLocations(String _wikiText) {
    }

    /**
     * wikiLoading is true only while the fetch and parse run.
     */
    public static void LoadLast() {
        wikiLoading = true;
        String data = WikiHandler.WikiAsync("PlayersLocations");
        ParseWikiLocations(data);
        wikiLoading = false;
    }

    public static void LoadRec() {
        wikiLoading = true;
        String data = WikiHandler.WikiAsync("RecommendedLocations");
        ParseWikiLocations(data);
        wikiLoading = false;
    }

    /**
     * Picks the federation entry in three steps. First, a destination at the same coordinates is
     * reused: the flags are cleared everywhere and set on it. Failing that, the entry already
     * flagged is moved to the new coordinates and renamed. Failing that, a new orange destination
     * is appended and flagged.
     */
    public static void SetFederationDest(int x, int y, int z, String name, Paint color, boolean save) {

        int destId = 0;
        Region currFed = null;

        for (int i = 0; i < CommonData.destinations.size(); i++) {
            Region dest = CommonData.destinations.get(i);
            if (dest.SameCoords(x, y, z) == true) {
                // Already added
                currFed = dest;
                destId = currFed.index;
                currFed.coords[0] = x;
                currFed.coords[1] = y;
                currFed.coords[2] = z;
                currFed.name = name;

                for(int j = 0; j < CommonData.destinations.size(); j++) {
                    CommonData.destinations.get(j).federation = false;
                }

                dest.federation = true;
                break;
            }
        }

        if (currFed == null) {
            for (int i = 0; i < CommonData.destinations.size(); i++) {
                Region dest = CommonData.destinations.get(i);
                if (dest.federation == true) {
                    currFed = dest;
                    destId = currFed.index;
                    currFed.coords[0] = x;
                    currFed.coords[1] = y;
                    currFed.coords[2] = z;
                    currFed.name = name;
                    break;
                }
            }
        }

        if (currFed == null) {
            // add it to destinations
            AddDest(x,y,z,name,CommonData.orangeColor);

            // The first loop has ruled out matching coordinates, and that is the only case in
            // which AddDest refuses, so the new entry is the last one in the list.
            destId = CommonData.destinations.size() - 1;
            currFed = CommonData.destinations.get(destId);
            currFed.federation = true;
        }

        CommonData.selectedFederation = currFed;

        if (save == true) {
            SettingsHandler.ApplySettings();
        }

        ChangeDest(destId);

        ReSyncDistanceToUser();
        OverlordHandler.OnLocationChange();
    }

    /**
     * distanceLineal is four times the region distance, and jumps divides by jumpRange/4. With the
     * default 1600, a distance of 1000 gives 4000 ly and ceil(1000/400) = 3 jumps.
     */
    public static void ReSyncDistanceToUser() {
        for(int i = 0; i < CommonData.destinations.size(); i++) {

            double distance = CommonData.userLocation.CalculateDistance(CommonData.destinations.get(i));

            CommonData.destinations.get(i).distance = distance;
            CommonData.destinations.get(i).distanceLineal = 4 * distance;
            CommonData.destinations.get(i).jumps = (float) Math.ceil(distance / (CommonData.jumpRange / 4.0));

        }

        // Height
        int hUser = CommonData.userLocation.coords[1];
        int hDest = CommonData.selectedDestinationObj.coords[1];

        // Height compares the middle coordinate; e.g. user 130 and destination 127 give a
        // heightDiff of 3 "above". Equal heights give 0 and "below", with heightNotOK false.
        CommonData.heightNotOK = hDest != hUser;
        CommonData.heightDiff = hUser - hDest;
        CommonData.heightDir = CommonData.heightDiff > 0 ? "above" : "below";
        CommonData.heightDiff = Math.abs(CommonData.heightDiff);

        // More than 100 jumps switches the hint to black-hole travel; with a range of 1600 that
        // means a distance above 40000.
        if (CommonData.selectedDestinationObj.jumps > 100) {
            CommonData.coffeeHint = "Use BlackHole Roulette";
            CommonData.shouldUseBh = true;
        }else {
            CommonData.coffeeHint = "Travel directly";
            CommonData.shouldUseBh = false;
        }
    }
    /**
     * Takes the angle between the user-to-centre and user-to-destination vectors and converts it
     * from radians to degrees; e.g. PI/2 gives 90 and "right". degreesTransf holds an SVG rotate
     * string about the point 80,80.
     */
    public static void ReSyncDegrees() {

        // vector from user to center
        RegionVector regionVectorUserCenter = CommonData.userLocation.GetVector(CommonData.center);
        // vector from user to destination
        RegionVector regionVectorUserDest = CommonData.userLocation.GetVector(CommonData.selectedDestinationObj);

        // Finally calculate degrees
        double degreesAngle = regionVectorUserCenter.GetDegreesVector(regionVectorUserDest);
        degreesAngle = 180 * degreesAngle / Math.PI;

        CommonData.degreesTransf = "rotate(" + degreesAngle + " 80 80)";
        CommonData.degrees = (float)degreesAngle;
        CommonData.degreesDir = degreesAngle > 0 ? "right" : "left";
    }
}
