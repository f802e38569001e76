//HandLine Object: a start and an end point
public class HandLine {
	public Point end;
	public Point start;
	
	/**
	 * The first argument is the start point and the second is the end point.
	 */
	public HandLine( Point point1, Point point2) {
		this.end=point2;
		this.start=point1;
	}
	
	public Point getEnd() {
		return end;
	}
}
