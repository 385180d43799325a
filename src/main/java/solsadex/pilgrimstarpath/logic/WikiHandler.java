package solsadex.pilgrimstarpath.logic;

public class WikiHandler {
    /**
     * Returns null for every page name.
     */
    public static String WikiAsync(String _page){
        return null;
    }
}
