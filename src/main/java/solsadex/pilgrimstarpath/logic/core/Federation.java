package solsadex.pilgrimstarpath.logic.core;

import solsadex.pilgrimstarpath.logic.CommonData;

/**
 * Holds a federation's location and its distance and jump count from the user's position.
 */
public class Federation {
	public String name;
	public String fname = "";
	public String coordsText = "";
	public int[] coords = new int[] { 0, 0, 0 };
	public double distancetoUser = 0.0f;
	public double jumpsToUser = 0.0f;
	
	public Federation(String _name, String _fileName, String _coordsText, int x, int y, int z)
	{
		this.name = _name;
		this.fname = _fileName;
		this.coordsText = _coordsText;
		
		coords[0] = x;
		coords[1] = y;
		coords[2] = z;
		
		// Reads CommonData.userLocation, so that must be set before any Federation is built. Call
		// SyncDistanceToUser again whenever the user moves.
		SyncDistanceToUser();
	}
	
	//Updates distance and jumps to user coords info
	public void SyncDistanceToUser()
	{
		float a = (CommonData.userLocation.coords[0] - this.coords[0]);
    	float b = (CommonData.userLocation.coords[1] - this.coords[1]);
    	float c = (CommonData.userLocation.coords[2] - this.coords[2]);
    	
    	// Example: an offset of (3,4,0) gives 5, then 500, then 2000 after the factor of 4.
    	double distance = Math.sqrt((a*a) + (b*b) + (c*c));
    	
    	//Scale the coords distance
		distance *= 100.0;
		
		//Scale by a fixed factor of 4
		distance *= 4;
    	
    	//Set distance to user
    	distancetoUser = distance;
    	
    	//Set distance in Jumps
    	jumpsToUser = distance / CommonData.jumpRange;
	}
}
