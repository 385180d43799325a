package solsadex.pilgrimstarpath.logic.core;

/**
 * An ellipse on the map or the compass: centre (cx, cy) and radii (rx, ry), in pixels.
 */
public class EllipseNode {
	public double cx = 0.0;
	public double cy = 0.0;
	public double rx = 0.0;
	public double ry = 0.0;

	public EllipseNode()
	{
	}

	public EllipseNode(double _cx, double _cy, double _rx, double _ry)
	{
		this.cx = _cx;
		this.cy = _cy;
		this.rx = _rx;
		this.ry = _ry;
	}
}
