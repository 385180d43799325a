package solsadex.pilgrimstarpath.logic.core;

import android.graphics.Paint;

//Region info class
public class Region {
	
	//Index in the Data array;
	public int index = 0;
	
	//The name of the region
	public String name = "";
	
	//Real coordinates in a 3d world. 0:x 1:y 2:z
	public int[] coords = new int[] { 0,0,0 };
	
	//Coordinates scaled to a world map. 0:x 1:y 2:z
	public float[] mapCoords = new float[] { 0.0f, 0.0f, 0.0f };
	
	//Is the region enabled or not
	public boolean enabled = false;
	
	//Is It a Federation system
	public boolean federation = false;
	
	//Distance from user
	public double distance = 0.0f;
	
	//Linear distance from region to region
	public double distanceLineal = 0.0f;
	
	public int solarSystemIndex = 1;

	//The number of jumps away from user
	public float jumps = 0.0f;
	
	//Region color reference
	public Paint color;
	
	//Coordinates constructor
	public Region(int _x, int _y, int _z, String _name, Paint _color)
	{
		//Set planet coordinates.
		this.UpdateCoords(_x, _y, _z);
		
		//Set Preset color
		this.SetColor(_color);
		
		//Region Name
		this.name = _name;
	}
	
	//Set the region color paint
	public void SetColor(Paint _color)
	{
		this.color = _color;
	}
	
	//Method to change de coordinates
	public void UpdateCoords(int x, int y, int z)
	{
		this.coords[0] = x;
		this.coords[1] = y;
		this.coords[2] = z;
	}
	
	//Scale real coords to fit the given map size
	public void UpdateMapCoords(float w, float h)
	{
		//Real coordinates range
		int mapW = 4096;
		int mapH = 4096;
		// Only x and z are scaled onto the map, and y is copied unchanged. Example: x 2048 on a
		// 1000-wide map gives 500.
		mapCoords[0] = (float)coords[0] * w / mapW;
		mapCoords[1] = coords[1];
		mapCoords[2] = (float)coords[2] * h / mapH;
	}
	
	//Get coords in an hexadecimal string format
	public String GetHexStr()
	{
		// Each coord is zero-padded to four hex digits, so 26 becomes 001a. The substring call
		// throws for hex longer than four digits, so coords must stay within 0..0xFFFF.
		String hx = Integer.toHexString(coords[0]);
		hx = "0000".substring(hx.length()) + hx;
		
		String hy = Integer.toHexString(coords[1]);
		hy = "0000".substring(hy.length()) + hy;
		
		String hz = Integer.toHexString(coords[2]);
		hz = "0000".substring(hz.length()) + hz;
		
		return String.format("%s:%s:%s", hx, hy, hz);
		
	}
	
	//Get the standard decimal values
	public String GetDecimalStr()
	{
		return String.format("x:%d y:%d z:%d", coords[0], coords[1], coords[2]);
	}
	
	//Return a vector object to this and another Region
	public RegionVector GetVector(Region _otherRegion)
	{
		RegionVector v = new RegionVector();
		// The vector points from this region to the other and uses only x and z.
		v.SetOtherRegionData(this, _otherRegion);
		return v;
	}
	
	//Distance between this region's coordinates and another's
	public double CalculateDistance(Region _otherRegion)
	{
		float a = _otherRegion.coords[0] - this.coords[0];
    	float b = _otherRegion.coords[1] - this.coords[1];
    	float c = _otherRegion.coords[2] - this.coords[2];
    	
    	// Unlike Federation, no factor of 4 is applied. The same offset gives a quarter of the
    	// Federation distance, e.g. (3,4,0) gives 500.
    	double distance = Math.sqrt((a*a) + (b*b) + (c*c));
    	
    	//Scale the coords distance
		distance *= 100.0;
		
		return distance; 
	}
	
	//Check if this planet is in the same coordinates as the given ones
	public boolean SameCoords(int _x, int _y, int _z)
	{
		// All three coords must match exactly.
		if ((this.coords[0] == _x) && (this.coords[1] == _y) && (this.coords[2] == _z))
		{
			return true;
		}
		return false;
	}
}
