//HandLine Object: a start and an end point
public class HandLine {
	public Point end;
	public Point start;
	
	public HandLine( Point start, Point end) {
		this.end=end;
		this.start=start;
	}
	
	public Point getEnd() {
		return end;
	}
}
