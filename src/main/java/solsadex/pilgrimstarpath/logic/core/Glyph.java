package solsadex.pilgrimstarpath.logic.core;

/**
 * Holds only an image resource ID, with no check on its value.
 */
public class Glyph {
	//Glyph image resource ID
	public int glyphImageResourceId;
	
	//Glyph constructor
	public Glyph(int a_imageResourceID)
	{
		this.glyphImageResourceId = a_imageResourceID;
	}
	
}
