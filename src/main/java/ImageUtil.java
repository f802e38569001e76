import javax.microedition.lcdui.Image;

public class ImageUtil {
	
	
	/**
	 * Computes the index of an icon in an image split into xNum x yNum icons.
	 * The column is taken from xValue within xRange, the row from yValue within yRange.
	 * @param xValue	value selecting the column
	 * @param yValue	value selecting the row
	 * @param xRange	range of xValue
	 * @param yRange	range of yValue
	 * @param xNum	number of icons in a row
	 * @param yNum	number of icon rows
	 * @return Position in the array
	 */
	public static int computePosition(int xValue, int yValue, int xRange, int yRange, int xNum, int yNum){
		// Integer division, so xRange must be at least xNum or this divides by zero. With xRange
		// 60 and xNum 12 each column spans 5, so xValue 37 gives column 7.
		int x = xValue / (xRange / xNum);
		int y = yValue / (yRange / yNum);
		// Row-major: column 7 in row 2, with 12 per row, gives 31.
		return x + xNum * y;
	}
	
	
	/**
	 * Loads an image from the given resource path
	 * 
	 * @param url path to the image
	 * @return loaded image or null
	 */
	public static Image loadImage(String url){
		Image result = null;
    	try {
    		// Any failure returns null, so callers must check.
    		result = Image.createImage(url);
    	} catch (Exception e)
        {
    		result = null;
        }
		return result;
	}
}
