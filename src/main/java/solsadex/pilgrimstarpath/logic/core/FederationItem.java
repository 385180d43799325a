package solsadex.pilgrimstarpath.logic.core;

import solsadex.pilgrimstarpath.logic.CommonData;

/**
 * Same fields and distance rule as Federation. The constructor reads CommonData.userLocation, so
 * it must be set first. Values go stale when the user moves, until SyncDistanceToUser runs again.
 */
public class FederationItem {
	//Federation name
	public String name;
	//Federation file name
	public String fname = "";
	//Federation coords text
	public String coordsText = "";
	//Federation coordinates. 0:x 1:y 2:z
	public int[] coords = new int[] { 0, 0, 0 };
	//Distance to User Location
	public double distancetoUser = 0.0f;
	//Jumps to User Location
	public double jumpsToUser = 0.0f;
	
	//Federation constructor
	public FederationItem(String _name, String _fileName, String _coordsText, int x, int y, int z)
	{
		//Name 
		this.name = _name;
		//File name
		this.fname = _fileName;
		//Federation coords text
		this.coordsText = _coordsText;
		//Federation coordinates. 0:x 1:y 2:z
		this.coords[0] = x;
		this.coords[1] = y;
		this.coords[2] = z;
		
		//Sync User to Federation distances.
		SyncDistanceToUser();
	}
	
	//Updates distance and jumps from/to user location
	public void SyncDistanceToUser()
	{
		//Calculate coords in a 3d world 
		float a = (CommonData.userLocation.coords[0] - this.coords[0]);
    	// A zero jumpRange makes jumpsToUser infinite, or NaN when the distance is also zero.
    	float b = (CommonData.userLocation.coords[1] - this.coords[1]);
    	float c = (CommonData.userLocation.coords[2] - this.coords[2]);
    	
    	//Calculate distance from both points using pythagoras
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
