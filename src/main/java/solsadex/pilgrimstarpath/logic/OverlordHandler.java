/*
 * Coordinates the other handlers: setup at startup, and a refresh of destinations and views
 * whenever the user location changes.
 */
package solsadex.pilgrimstarpath.logic;

public class OverlordHandler {
    /**
     * The map size is stored after CommonData.Initialize and before the other handlers initialize,
     * so any of them that reads CommonData sees the new size.
     */
    public static void Initialize(int _mapWidth, int _mapHeight) {
        CommonData.Initialize();

        CommonData.galaxyMapHeight = _mapHeight;
        CommonData.galaxyMapWidth = _mapWidth;

        DestinationHandler.Initialize();
        SettingsHandler.Initialize();
        GalaxyMapHandler.Initialize();

        LocalRadarHandler.Initialize();
    }


    /**
     * Destination angles and distances are resynced before the redraws, so the views draw current
     * values.
     */
    public static void OnLocationChange() {
        // resync destination data and redraw the views
        DestinationHandler.ReSyncDegrees();
        DestinationHandler.ReSyncDistanceToUser();

        GalaxyMapHandler.ForceRedraw();
        LocalRadarHandler.ForceRedraw();
        CompassHandler.ForceRedraw();
        FederationHandler.SyncDistanceToUser();
    }


    public static int page = 0; // index of the current page

    public static void SetPage(int _index) {
        page = _index;
    }
}
