/*
 * Scales galaxy coordinates to the map canvas and holds the two ellipses drawn over it: an area
 * hint around the user and a ring around the galaxy centre. Galaxy space is 4096 units on each
 * side, so the scale factor is canvas pixels divided by 4096. Each show flag is set when its
 * ellipse is computed.
 */
package solsadex.pilgrimstarpath.logic;

import solsadex.pilgrimstarpath.logic.core.EllipseNode;

public class GalaxyMapHandler {
    // Galaxy info
    public static float GalaxyWidth = 4096f;
    public static float GalaxyHeight = 4096f;

    // UI values
    public static boolean showBlackHoleRing = false;
    public static boolean showAreaHint = false;
    public static boolean mapEnabled = false;
    public static EllipseNode areaHint = new EllipseNode();

    public static EllipseNode blackHoleZone = new EllipseNode();

    public static void Initialize() {
        // Recalculate screen coords since canvas has been initialized
        CommonData.center.UpdateMapCoords(
            CommonData.galaxyMapWidth,
            CommonData.galaxyMapHeight);
    }

    /**
     * The radius in light-years is divided by 100 and then scaled; e.g. 2000 ly on a 1024-pixel
     * map gives 20 * 0.25 = 5 px. The ellipse is centred on the user's x and z map coordinates.
     */
    public static void DrawAreaHint(double lyRadius, boolean _showBh) {
        areaHint.cx = CommonData.userLocation.mapCoords[0];
        areaHint.cy = CommonData.userLocation.mapCoords[2];
        areaHint.rx = (lyRadius / 100.0) * (CommonData.galaxyMapWidth / GalaxyWidth);
        areaHint.ry = (lyRadius / 100.0) * (CommonData.galaxyMapHeight / GalaxyHeight);

        showAreaHint = true;

        if (_showBh) {
            DrawBHZone();
        }
    }

    public static void DrawBHZone() {

        // The ring radius is the user's distance from the centre minus 1000, divided by 100,
        // scaled, then reduced by 5 px; e.g. a distance of 3000 on a 1024 map gives 20 * 0.25 - 5
        // = 0 px.
        double outterDistance = (CommonData.userLocation.CalculateDistance(CommonData.center) - 1000) / 100.0;
        double aspectX = CommonData.galaxyMapWidth / GalaxyWidth;
        double aspectY = CommonData.galaxyMapHeight / GalaxyHeight;

        double rx = outterDistance * aspectX;
        double ry = outterDistance * aspectY;

        blackHoleZone.cx = CommonData.center.mapCoords[0];
        blackHoleZone.cy = CommonData.center.mapCoords[2];

        blackHoleZone.rx = rx - 5;
        blackHoleZone.ry = ry - 5;

        showBlackHoleRing = true;
    }

    /**
     * Recomputes the screen coordinates of the centre and every destination for the current canvas
     * size; the user location is not updated here.
     */
    public static void ForceRedraw() {
        CommonData.center.UpdateMapCoords(
                CommonData.galaxyMapWidth,
                CommonData.galaxyMapHeight);

        for (int i = 0; i < CommonData.destinations.size(); i++) {
            CommonData.destinations.get(i).UpdateMapCoords(
                    CommonData.galaxyMapWidth,
                    CommonData.galaxyMapHeight);
        }
    }
}
