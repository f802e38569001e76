/**
 * Holds help content as public static fields, each title string paired by name with an array of
 * help lines, for colors, images and icons, the hands icon, jump and clock style, the analog date
 * and the bottom date and time. The fields are not final, so any code can reassign them.
 */
public class HelpTexts {
	
	public static String colorTitle = "Color";
	/**
	 * Each entry is one help line. The trailing comma after the last element is legal in a Java
	 * array initializer and adds no element. The 0xRRGGBB form described here is the form
	 * ClockSettings.parseHexOrDefault accepts: a lowercase 0x prefix followed by hex digits.
	 */
	public static String[] colorHelp = new String[]{
		"Format: 0xRRGGBB",
		"Example: red: 0xff0000",
		"Example: white: 0xffffff",
		"Use Item Command \"Color Picker\" for easy Color Selection",
	};


	public static String iconsTitle = "Images & Icons";
	public static String[] iconsHelp = new String[]{
		".png (supports transperency) for all Devices",
		".jpg supported on some devices only (A780)",
		"Image Size not checked, limited by Device.",	
		"Download Command in Context Menue.",	
	};
	
	public static String handsIconTitle = "Hands Icon <n>";
	/**
	 * The range of 1 to 360 stated in these lines is only text; nothing in this class checks it.
	 */
	public static String[] handsIconHelp = new String[]{
		"Image is split into <n> icons. ",
		"1st icon is used during 60 / <n> seconds as Hands icon. ",
		"2nd icon is used during next 60 / <n> seconds as Hands icon. ",
		"3rd icon ... ",
		"Range: 1 <= n <= 360",
		"Icons have to be in one row in the Image - have a look at the sample icon download image sm12.png",
		"Normaly use 1 for <n>",
		"If combined with the next field value > 1 the same icons are repeated... ",
	};
	
	public static String jumpStyleTitle = "Jump & Clock Style";
	public static String[] jumpStyleHelp = new String[]{
		"Jump style: Update once a Second",
		"Smooth style: Update as fast as possible but not more than 5 times a Second",
		"Speed style: Update as fast as possible, the round is finished after 58 Seconds and the Second Hand waits for 2 Seconds on top",
		"-----",
		"Big Wheel: <n> icons are drawn at th same time, fist icon is always at the position of \"sec\"",
	};
	
	public static String analogDateTitle="Analog Date";
	public static String[] analogDateHelp=new String[]{
		"shows todays date at the position specified in the next two fields",
	};
	
	public static String bottomDateTitle="Bottom Date Time";
	public static String[] bottomDateHelp=new String[]{
		"shows date and time at the bottom of the screen in the selected format",
	};
}
