package solsadex.pilgrimstarpath.testsupport;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import solsadex.pilgrimstarpath.MainActivity;
import solsadex.pilgrimstarpath.logic.CommonData;
import solsadex.pilgrimstarpath.logic.FederationHandler;
import solsadex.pilgrimstarpath.logic.GalaxyMapHandler;
import solsadex.pilgrimstarpath.logic.UserLocationHandler;
import wikistub.WikiServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity as a phone would and works its views as a user would. */
public final class AppDriver {
    private AppDriver() {}

    /** A start in a fresh process: the app's statics are back to their first values. */
    public static MainActivity start() {
        CommonData.selectedFederation = null;
        CommonData.jumpRange = 1600;
        CommonData.warnedAboutCivs = 0;
        UserLocationHandler.locationValid = false;
        UserLocationHandler.errorMessage = "";
        UserLocationHandler.locationText = "";
        GalaxyMapHandler.showBlackHoleRing = false;
        GalaxyMapHandler.showAreaHint = false;
        FederationHandler.federations.clear();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void type(MainActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(MainActivity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    public static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    public static String text(MainActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static boolean shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
    }

    /** Starts the wiki stand-in on a free port with the given pages and points the app at it. */
    public static HttpServer startWiki(Path pages) throws Exception {
        HttpServer server = WikiServer.start(0, pages);
        System.setProperty("wiki.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php");
        return server;
    }

    public static HttpServer startWiki() throws Exception {
        return startWiki(Paths.get("stubs/wiki/pages"));
    }
}
