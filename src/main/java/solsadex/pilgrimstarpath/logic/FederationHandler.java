/*
 * Keeps a static list of Federation records and fills it from a MediaWiki parse response in
 * HandleJson. Each table row that starts with a link yields a name, an image file name and a
 * coordinate text. TextHandler.ParseLine turns the coordinate text into x, y and z before the
 * record is added. SyncDistanceToUser passes the call on to each record.
 */
package solsadex.pilgrimstarpath.logic;

import java.util.ArrayList;

import org.json.JSONObject;

import solsadex.pilgrimstarpath.logic.core.Federation;

public class FederationHandler {

    public static ArrayList<Federation> federations = new ArrayList<Federation>();

    public FederationHandler() {
    }

    public static void LoadFederationsFromWiki() {
    }

    public static void SelectFederation() {
    }

    public static void SyncDistanceToUser() {
        for(int i = 0; i < federations.size(); i++) {
            federations.get(i).SyncDistanceToUser();
        }
    }

    public static void AddFederation(String name, String fileName, String coordsText, int x, int y, int z) {
        federations.add(new Federation(name, fileName, coordsText, x, y, z));
    }

    /**
     * Any exception, such as a missing key, ends parsing without notice; rows added before it stay
     * in the list.
     */
    public static void HandleJson(JSONObject obj) {
        try {
            obj = obj.getJSONObject("parse");
            obj = obj.getJSONObject("wikitext");
            String wikiText = obj.getString("*");

            String[] lines = wikiText.split("\n");
            String[] fSplitData;
            String fname, name, coordsText;
            for (int i = 0; i < lines.length; i++) {

                if (lines[i].indexOf("| ") < 0) {
                    // not a table row
                    continue;
                }

                // Cells are split on '|'. Cells that contain "style" after their first character,
                // or are two characters or shorter, are dropped.
                fSplitData = lines[i].split("\\|");

                ArrayList<String> splitData = new ArrayList<>();

                for (int j = 0; j < fSplitData.length; j++) {
                    if (fSplitData[j].indexOf("style") > 0 || fSplitData[j].length() <= 2) {
                        continue;
                    }

                    splitData.add(fSplitData[j]);
                }

                // Only rows whose first kept cell begins with '[' become federations. A row with
                // no kept cells throws here, which ends the whole parse through the catch.
                if (splitData.get(0).charAt(0) == '[') {
                    fname = "";
                    name = "";
                    coordsText = "";

                    for(int j = 0; j < splitData.size(); j++ ) {

                        // A [[File:...]] link gives the file name with its brackets stripped.
                        // Another link gives the name, taken as the text before the first "]]".
                        if (splitData.get(j).indexOf("[[") >= 0) {

                            if (splitData.get(j).indexOf("File:") >= 0) {
                                fname = splitData.get(j).replace("[[File:","").replace("]]", "");
                            } else if (name == "") {
                                name = splitData.get(j).split("\\]\\]")[0].replace("[[","");
                            }
                        }

                        // A cell that contains ":00" after its start is taken as the coordinate
                        // text; a later match overwrites an earlier one.
                        if (splitData.get(j).indexOf(":00") > 0) {
                            coordsText = splitData.get(j);
                        }
                    }

                    TextHandler.ParseLine(coordsText);

                    AddFederation(name, fname, coordsText, TextHandler.x, TextHandler.y, TextHandler.z);
                }
            }

        }catch(Exception e) {

        }
    }
}
