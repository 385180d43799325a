package solsadex.pilgrimstarpath.logic.core;

//Vector between two regions on the x/z plane
public class RegionVector {
	public float a = 0.0f;
	public float b = 0.0f;
	public double m = 0.0f;
	public RegionVector()
	{
		
	}
	public void SetOtherRegionData(Region _thisR, Region _otherR)
	{
		this.a = (_otherR.coords[0] - _thisR.coords[0]);
		// z is the second axis here, and y is ignored.
		this.b = (_otherR.coords[2] - _thisR.coords[2]);
    	this.m = Math.sqrt((this.a*this.a) + (this.b*this.b));
	}
	//Angle in radians between this vector and another one
	public double GetDegreesVector(RegionVector _otherV)
	{
		double radDegree = 0.0f;
		// If either vector has zero length, the result is 0. The result is not normalised and can
		// range from -2π to 2π.
		if (this.m != 0 && _otherV.m != 0)
		{
			radDegree = Math.atan2(_otherV.b, _otherV.a) - 
					Math.atan2(this.b, this.a);
			
		}
		return radDegree;
		
	}
}
