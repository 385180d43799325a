package solsadex.pilgrimstarpath.logic;

public class WikiHandler {
    /**
     * Returns null for every page name.
     */
    public static String WikiAsync(String _page){
        return null;
    }

    /**
     * The wiki address of a request: _url as written, or, when the system property wiki.api is
     * set, the same query sent to that api.php instead.
     */
    public static String Url(String _url){
        String api = System.getProperty("wiki.api");
        return api == null ? _url : api + _url.substring(_url.indexOf('?'));
    }
}
