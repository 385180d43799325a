/*
 * Compass sync hooks: ForceRedraw calls SyncGrid and then SyncLocations, both of which have empty
 * bodies.
 */
package solsadex.pilgrimstarpath.logic;

public class CompassHandler {

    public CompassHandler() {
    }

    public static void Initialize() {

    }

    public static void SyncGrid() {
    }

    public static void SyncLocations() {
    }

    public static void ForceRedraw() {
        SyncGrid();
        SyncLocations();
    }
}
