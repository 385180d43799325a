package solsadex.pilgrimstarpath.utils.fonts;

import android.graphics.Typeface;

/**
 * This is null until something assigns it, so readers must allow for null.
 */
public class GlobalFonts {
	//This font can be used in entire application for drawing on canvas
	public static Typeface custom_font = null;
	
}
