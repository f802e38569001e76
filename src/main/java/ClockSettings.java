/**
 * Keeps one shared set of clock display settings (colors, image and font URLs, hand styles, hand
 * colors, lengths and widths, date options) and moves them between fields, application properties
 * read through Clock.getAppProperty, and a PersistentStore named ClockPreferences. getInstance
 * creates the single instance and loads it. When the store cannot be loaded, loadSettings writes
 * property-based defaults through saveDefaults and getInstance loads again, so the fields come
 * from the freshly written store. Setters change only memory until saveSettings writes every field
 * back as a decimal string under the same keys loadSettings reads. The static clock reference is
 * shared by these methods and is replaced on each getInstance call.
 */
public class ClockSettings{

	/**
	 * Created on the first getInstance call and returned unchanged by every later call.
	 */
	private static ClockSettings instance = null;
    /**
     * Static so that loadSettings and saveDefaults can read application properties; getInstance
     * overwrites it on every call, even after the instance exists.
     */
    private static Clock clock;
    
    /* Colors */
    private int backgroundColor = 0xffffff;
    /**
     * These initial colors match the fallbacks loadSettings uses when a stored color key is
     * missing or not a decimal number, for example Font1Color falls back to 0x2c527c.
     */
    private int font1Color = 0x2c527c;
    private int font2Color = 0xff0000;
    private int stopBackgroundColor = 0xffffff;
    
    /* Default Url's loaded from the jad */
    private String defaultHandsIconUrl ="";
    /**
     * Refreshed from application properties at the start of every loadSettings call that has a
     * non-null clock.
     */
    private String defaultFaceIconUrl ="";
    private String defaultStopIconUrl ="";
    private String defaultStopFontXUrl = "";
    private String defaultStopFontSUrl = "";
    private String defaultDateFontUrl = "";
    
    /* Current settings */
    /* Download Url's */
    private String handsIconUrl = "";
    /**
     * After loadSettings reads the store, each holds the stored value, or the matching default
     * when the stored value is null or empty; saveSettings applies the same empty-to-default rule
     * before writing.
     */
    private String faceIconUrl = "";
    private String stopIconUrl = "";
    private String stopFontXUrl = "";
    private String stopFontSUrl = "";
    private String dateFontUrl = "";
    /* Misc Settings */
    private int handsStyle = 0; 		
    /**
     * On load the sub values fall back to 1, while handsStyle, jumpStyle, clockStyle and stopStyle
     * fall back to 0.
     */
    private int subPict = 1;      
    private int subMult = 1; 
    private int faceSubPict = 1;      
    private int faceSubMult = 1;
    private int jumpStyle = 0;  		   
    private int clockStyle = 0;
    private int stopStyle = 0;
   
    /**
     * Colors are ints; saveDefaults parses them from hex properties. On load a missing key gives 0
     * for every hand color except colorSecond.
     */
    private int colorHour = 0;
    private int colorMinute = 0;
    private int colorSecond = 0;
    private int colorHour2 = 0;
    private int colorMinute2 = 0;
    private int colorSecond2 = 0;
    
    /**
     * The zero initializers hold only until loadSettings reads the store; a missing or non-numeric
     * key then gives 60, 90 and 70 for the hour, minute and second lengths and 20 for each Opp
     * length.
     */
    private int lengthHour = 0;
    private int lengthMinute = 0;
    private int lengthSecond = 0;
    private int lengthHourOpp = 0;
    private int lengthMinuteOpp = 0;
    private int lengthSecondOpp = 0;
    
    /**
     * On load the widths fall back to 3, 2 and 1 for hour, minute and second.
     */
    private int widthHour = 0;
    private int widthMinute = 0;
    private int widthSecond = 0;
   
    /**
     * These start at 1 here, but on load they fall back to 8 for secCircleRad and 4 for
     * centerCircleRad.
     */
    private int secCircleRad = 1;
    private int centerCircleRad = 1;
    
    /**
     * On load analogDateX and analogDateY fall back to 64 and 8; splash and stopPointer count as
     * on in isSplash and isStopPointer only when they equal exactly 1.
     */
    private int analogDate = 0;
    private int analogDateX = 0;
    private int analogDateY = 0;
    private int bottomDateTime = 1;
    private int bottomDateTimeFormat = 0;
    private int secIcon = 1;
    private int splash = 1;
    private int stopPointer = 1;
    

   
	
    /**
     * Stores myClock before the null check, so later loadSettings and saveDefaults calls use the
     * newest clock. On the first call, a true result from loadSettings means the store could not
     * be loaded and defaults were just saved, so the second call reads them back. Its result is
     * ignored; if the store still fails to load, saveDefaults runs again and the fields keep their
     * initializers.
     */
    public static ClockSettings getInstance(Clock myClock)
    {
 	   clock = myClock;
       if (instance == null)
       {
          instance = new ClockSettings();
          // first run stores the defaults, then loads them
          if (instance.loadSettings())
          {
        	  instance.loadSettings();
          }
       }
       return instance;
    }
    
    /**
     * Returns true only when the store could not be loaded; it then writes defaults through
     * saveDefaults and leaves the current fields untouched. False means every field was read from
     * the store. The default URLs are refreshed first, so the fallbacks below use the current
     * properties.
     */
    public boolean loadSettings(){
    	if (clock != null){
    		defaultHandsIconUrl = clock.getAppProperty("DefaultHandsIconUrl");
    		defaultFaceIconUrl = clock.getAppProperty("DefaultFaceIconUrl");
    		defaultStopIconUrl = clock.getAppProperty("DefaultStopIconUrl");
    		defaultStopFontXUrl = clock.getAppProperty("DefaultStopFontXUrl");
    		defaultStopFontSUrl = clock.getAppProperty("DefaultStopFontSUrl");
    		defaultDateFontUrl = clock.getAppProperty("DefaultDateFontUrl");
    	}
    	
    	// Uses the same ClockPreferences name as saveSettings and saveDefaults, so the key strings
    	// must match across all three methods.
    	PersistentStore prefs = new PersistentStore("ClockPreferences");
    	boolean result = true;
    	if (prefs.load()){
    		result = false;
    		
        	handsIconUrl = prefs.getValue("HandsIconUrl");
        	// A null value and an empty one both fall back to the default. The null check must
        	// come first because length() is then called on the result.
        	if (handsIconUrl == null){
        		handsIconUrl = defaultHandsIconUrl;
        	}
        	if (handsIconUrl.length() == 0){
        		handsIconUrl = defaultHandsIconUrl;
        	}
        	
        	faceIconUrl = prefs.getValue("FaceIconUrl");
        	if (faceIconUrl == null){
        		faceIconUrl = defaultFaceIconUrl;
        	}
        	if (faceIconUrl.length() == 0){
        		faceIconUrl = defaultFaceIconUrl;
        	}
        	
        	stopIconUrl = prefs.getValue("StopIconUrl");
        	if (stopIconUrl == null){
        		stopIconUrl =  defaultStopIconUrl;
        	}
        	if (stopIconUrl.length() == 0){
        		stopIconUrl = defaultStopIconUrl;
        	}
        	
        	stopFontXUrl = prefs.getValue("StopFontXUrl");
        	if (stopFontXUrl == null){
        		stopFontXUrl =  defaultStopFontXUrl;
        	}
        	if (stopFontXUrl.length() == 0){
        		stopFontXUrl = defaultStopFontXUrl;
        	}
        	
        	stopFontSUrl = prefs.getValue("StopFontSUrl");
        	if (stopFontSUrl == null){
        		stopFontSUrl =  defaultStopFontSUrl;
        	}
        	if (stopFontSUrl.length() == 0){
        		stopFontSUrl = defaultStopFontSUrl;
        	}
        	
        	dateFontUrl = prefs.getValue("DateFontUrl");
        	if (dateFontUrl == null){
        		dateFontUrl =  defaultDateFontUrl;
        	}
        	if (dateFontUrl.length() == 0){
        		dateFontUrl = defaultDateFontUrl;
        	}
        	// Stored numbers are decimal strings, because saveSettings writes ""+int and
        	// saveDefaults converts hex properties to decimal first. For example, a stored
        	// "16711680" parses to 0xff0000, while a stored "ff0000" is not decimal and yields the
        	// fallback 0xffffff.
        	backgroundColor = parseIntOrDefault(prefs.getValue("BackgroundColor"), 0xffffff);
        	font1Color = parseIntOrDefault(prefs.getValue("Font1Color"), 0x2c527c);
        	font2Color = parseIntOrDefault(prefs.getValue("Font2Color"), 0xff0000);
        	stopBackgroundColor = parseIntOrDefault(prefs.getValue("StopBackgroundColor"),0xffffff);
        	handsStyle = parseIntOrDefault(prefs.getValue("HandsStyle"),0);
        	jumpStyle = parseIntOrDefault(prefs.getValue("JumpStyle"),0);
        	clockStyle = parseIntOrDefault(prefs.getValue("ClockStyle"),0);
        	stopStyle = parseIntOrDefault(prefs.getValue("StopStyle"),0);
        	subPict = parseIntOrDefault(prefs.getValue("SubPict"),1);
        	subMult = parseIntOrDefault(prefs.getValue("SubMult"),1);
        	faceSubPict = parseIntOrDefault(prefs.getValue("FaceSubPict"),1);
        	faceSubMult = parseIntOrDefault(prefs.getValue("FaceSubMult"),1);
     		colorHour = parseIntOrDefault(prefs.getValue("ColorHour"),0);
        	colorMinute = parseIntOrDefault(prefs.getValue("ColorMinute"),0);
        	// colorSecond is the only hand color whose fallback is not 0.
        	colorSecond = parseIntOrDefault(prefs.getValue("ColorSecond"),0x2c527c);
        	colorHour2 = parseIntOrDefault(prefs.getValue("ColorHour2"),0);
        	colorMinute2 = parseIntOrDefault(prefs.getValue("ColorMinute2"),0);
        	colorSecond2 = parseIntOrDefault(prefs.getValue("ColorSecond2"),0);
        	lengthHour = parseIntOrDefault(prefs.getValue("LengthHour"),60);
        	lengthMinute = parseIntOrDefault(prefs.getValue("LengthMinute"),90);
        	lengthSecond = parseIntOrDefault(prefs.getValue("LengthSecond"),70);
        	lengthHourOpp = parseIntOrDefault(prefs.getValue("LengthHourOpp"),20);
        	lengthMinuteOpp = parseIntOrDefault(prefs.getValue("LengthMinuteOpp"),20);
        	lengthSecondOpp = parseIntOrDefault(prefs.getValue("LengthSecondOpp"),20);
        	widthHour = parseIntOrDefault(prefs.getValue("WidthHour"),3);
        	widthMinute = parseIntOrDefault(prefs.getValue("WidthMinute"),2);
        	widthSecond = parseIntOrDefault(prefs.getValue("WidthSecond"),1);
        	centerCircleRad = parseIntOrDefault(prefs.getValue("CenterCircleRad"),4);
        	secCircleRad = parseIntOrDefault(prefs.getValue("SecCircleRad"),8);
        	analogDate = parseIntOrDefault(prefs.getValue("AnalogDate"),0);
    		analogDateX = parseIntOrDefault(prefs.getValue("AnalogDateX"),64);
    		analogDateY = parseIntOrDefault(prefs.getValue("AnalogDateY"),8);
    		bottomDateTime = parseIntOrDefault(prefs.getValue("BottomDateTime"),1);
    		bottomDateTimeFormat = parseIntOrDefault(prefs.getValue("BottomDateTimeFormat"),0);
    		secIcon = parseIntOrDefault(prefs.getValue("SecIcon"),1);
    		splash = parseIntOrDefault(prefs.getValue("Splash"),1);
    		stopPointer = parseIntOrDefault(prefs.getValue("StopPointer"),1);
    	}
    	else{
    	    saveDefaults();
    	}
    	return result;
    }
    

    
    /**
     * Writes every field under the keys loadSettings reads. Empty URLs are replaced by their
     * defaults in the fields themselves before writing, so after this call the getters return the
     * default instead of an empty string.
     */
    public void saveSettings(){
    	
    	PersistentStore prefs = new PersistentStore("ClockPreferences");
    	if (handsIconUrl.length() == 0){
    		handsIconUrl = defaultHandsIconUrl;
    	}
    	if (faceIconUrl.length() == 0){
    		faceIconUrl = defaultFaceIconUrl;
    	}
    	if (stopIconUrl.length() == 0){
    		stopIconUrl = defaultStopIconUrl;
    	}
    	if (stopFontXUrl.length() == 0){
    		stopFontXUrl = defaultStopFontXUrl;
    	}
    	if (stopFontSUrl.length() == 0){
    		stopFontSUrl = defaultStopFontSUrl;
    	}
    	if (dateFontUrl.length() == 0){
    		dateFontUrl = defaultDateFontUrl;
    	}

    	// Ints are written in decimal through string concatenation; for example 0xff0000 becomes
    	// "16711680", which parseIntOrDefault reads back on the next load.
    	prefs.putValue("BackgroundColor", ""+backgroundColor);
    	prefs.putValue("Font1Color", "" + font1Color);
    	prefs.putValue("Font2Color", "" + font2Color);
    	prefs.putValue("HandsIconUrl",handsIconUrl);
    	prefs.putValue("FaceIconUrl", faceIconUrl);
    	prefs.putValue("StopIconUrl", stopIconUrl);
    	prefs.putValue("StopFontXUrl", stopFontXUrl);
    	prefs.putValue("StopFontSUrl", stopFontSUrl);
    	prefs.putValue("DateFontUrl", dateFontUrl);
    	prefs.putValue("HandsStyle", ""+handsStyle);
    	prefs.putValue("JumpStyle", ""+jumpStyle);
    	prefs.putValue("ClockStyle", ""+clockStyle);
    	prefs.putValue("StopStyle", ""+stopStyle);
    	prefs.putValue("SubPict", ""+subPict);
    	prefs.putValue("SubMult", ""+subMult);
    	prefs.putValue("FaceSubPict", ""+faceSubPict);
    	prefs.putValue("FaceSubMult", ""+faceSubMult);
    	prefs.putValue("ColorHour", ""+colorHour);
    	prefs.putValue("ColorMinute", ""+colorMinute);
    	prefs.putValue("ColorSecond", ""+colorSecond);
    	prefs.putValue("ColorHour2", ""+colorHour2);
    	prefs.putValue("ColorMinute2", ""+colorMinute2);
    	prefs.putValue("ColorSecond2", ""+colorSecond2);
    	prefs.putValue("LengthHour", ""+lengthHour);
    	prefs.putValue("LengthMinute", ""+lengthMinute);
    	prefs.putValue("LengthSecond", ""+lengthSecond);
    	prefs.putValue("LengthHourOpp", ""+lengthHourOpp);
    	prefs.putValue("LengthMinuteOpp", ""+lengthMinuteOpp);
    	prefs.putValue("LengthSecondOpp", ""+lengthSecondOpp);
    	prefs.putValue("WidthHour", ""+widthHour);
    	prefs.putValue("WidthMinute", ""+widthMinute);
    	prefs.putValue("WidthSecond", ""+widthSecond);
    	prefs.putValue("CenterCircleRad", ""+centerCircleRad);
    	prefs.putValue("SecCircleRad", ""+secCircleRad);
    	prefs.putValue("AnalogDate", ""+analogDate);
    	prefs.putValue("AnalogDateX", ""+analogDateX);
    	prefs.putValue("AnalogDateY", ""+analogDateY);
    	prefs.putValue("BottomDateTime", ""+bottomDateTime);
    	prefs.putValue("BottomDateTimeFormat", ""+bottomDateTimeFormat);
    	prefs.putValue("SecIcon", ""+secIcon);
    	prefs.putValue("Splash", ""+splash);
    	prefs.putValue("StopPointer", ""+stopPointer);
    	prefs.putValue("StopBackgroundColor", ""+stopBackgroundColor);
    	prefs.save();

    }
    
    
    /**
     * Deletes the six IconStorage entries named for the hands, face and stop icons, the two stop
     * fonts and the date font; it stores nothing.
     */
    public void saveIcons(){
    	IconStorage  iconStorage = new IconStorage("HandsIcon");
    	iconStorage.deleteIcon();
    	iconStorage = new IconStorage("FaceIcon");
    	iconStorage.deleteIcon();
    	iconStorage = new IconStorage("StopIcon");
    	iconStorage.deleteIcon();
    	iconStorage = new IconStorage("StopFontX");
    	iconStorage.deleteIcon();
    	iconStorage = new IconStorage("StopFontS");
    	iconStorage.deleteIcon();
    	iconStorage = new IconStorage("DateFont");
    	iconStorage.deleteIcon();
    }
    
    /**
     * Builds the store content from application properties and saves it; loadSettings calls this
     * when the store fails to load. Color properties are parsed as hex and saved as decimal
     * strings, with 255 when a property is missing or not hex. Other numeric properties are stored
     * as given, so loadSettings parses them later and a non-numeric one falls back to its own
     * default there.
     */
    public void saveDefaults(){
    	PersistentStore prefs = new PersistentStore("ClockPreferences");
    	// These URL keys are put again further down, from the properties of the same names without
    	// the Default prefix.
    	prefs.putValue("HandsIconUrl",defaultHandsIconUrl);
    	prefs.putValue("FaceIconUrl", defaultFaceIconUrl);
    	prefs.putValue("StopIconUrl", defaultStopIconUrl);
    	prefs.putValue("StopFontXUrl", defaultStopFontXUrl);
    	prefs.putValue("StopFontSUrl", defaultStopFontSUrl );
    	prefs.putValue("DateFontUrl", defaultDateFontUrl);
    	
    	// For example, a BackgroundColor property of "0xffffff" has its prefix stripped, parses as
    	// 16777215 and is stored as "16777215".
    	prefs.putValue("BackgroundColor", ""+parseHexOrDefault(clock.getAppProperty("BackgroundColor"), 255));
    	prefs.putValue("Font1Color", ""+parseHexOrDefault(clock.getAppProperty("Font1Color"), 255));
    	prefs.putValue("Font2Color", ""+parseHexOrDefault(clock.getAppProperty("Font2Color"), 255));
    	prefs.putValue("HandsIconUrl",clock.getAppProperty("HandsIconUrl"));
    	prefs.putValue("FaceIconUrl", clock.getAppProperty("FaceIconUrl"));
    	prefs.putValue("StopIconUrl", clock.getAppProperty("StopIconUrl"));
    	prefs.putValue("StopFontXUrl", clock.getAppProperty("StopFontXUrl"));
    	prefs.putValue("StopFontSUrl", clock.getAppProperty("StopFontSUrl"));
    	prefs.putValue("DateFontUrl", clock.getAppProperty("DateFontUrl"));
    	prefs.putValue("HandsStyle", clock.getAppProperty("HandsStyle"));
    	prefs.putValue("JumpStyle", clock.getAppProperty("JumpStyle"));
    	prefs.putValue("ClockStyle", clock.getAppProperty("ClockStyle"));
    	prefs.putValue("StopStyle", clock.getAppProperty("StopStyle"));
    	prefs.putValue("SubPict", clock.getAppProperty("SubPict"));
    	prefs.putValue("SubMult", clock.getAppProperty("SubMult"));
    	prefs.putValue("FaceSubPict", clock.getAppProperty("FaceSubPict"));
    	prefs.putValue("FaceSubMult", clock.getAppProperty("FaceSubMult"));
    	prefs.putValue("ColorHour", ""+parseHexOrDefault(clock.getAppProperty("ColorHour"),255));
    	prefs.putValue("ColorMinute", ""+parseHexOrDefault(clock.getAppProperty("ColorMinute"),255));
    	prefs.putValue("ColorSecond", ""+parseHexOrDefault(clock.getAppProperty("ColorSecond"),255));
    	prefs.putValue("ColorHour2", ""+parseHexOrDefault(clock.getAppProperty("ColorHour2"),255));
    	prefs.putValue("ColorMinute2", ""+parseHexOrDefault(clock.getAppProperty("ColorMinute2"),255));
    	prefs.putValue("ColorSecond2", ""+parseHexOrDefault(clock.getAppProperty("ColorSecond2"),255));
    	prefs.putValue("LengthHour", clock.getAppProperty("LengthHour"));
    	prefs.putValue("LengthMinute", clock.getAppProperty("LengthMinute"));
    	prefs.putValue("LengthSecond", clock.getAppProperty("LengthSecond"));
    	prefs.putValue("LengthHourOpp", clock.getAppProperty("LengthHourOpp"));
    	prefs.putValue("LengthMinuteOpp", clock.getAppProperty("LengthMinuteOpp"));
    	prefs.putValue("LengthSecondOpp", clock.getAppProperty("LengthSecondOpp"));
    	prefs.putValue("WidthHour", clock.getAppProperty("WidthHour"));
    	prefs.putValue("WidthMinute", clock.getAppProperty("WidthMinute"));
    	prefs.putValue("WidthSecond", clock.getAppProperty("WidthSecond"));
    	prefs.putValue("CenterCircleRad", clock.getAppProperty("CenterCircleRad"));
    	prefs.putValue("SecCircleRad", clock.getAppProperty("SecCircleRad"));
    	prefs.putValue("AnalogDate", clock.getAppProperty("AnalogDate"));
    	prefs.putValue("AnalogDateX", clock.getAppProperty("AnalogDateX"));
    	prefs.putValue("AnalogDateY", clock.getAppProperty("AnalogDateY"));
    	prefs.putValue("BottomDateTime", clock.getAppProperty("BottomDateTime"));
    	prefs.putValue("BottomDateTimeFormat", clock.getAppProperty("BottomDateTimeFormat"));
    	prefs.putValue("SecIcon", clock.getAppProperty("SecIcon"));
    	prefs.putValue("Splash", clock.getAppProperty("Splash"));
    	prefs.putValue("StopPointer", clock.getAppProperty("StopPointer")); 
    	prefs.putValue("StopBackgroundColor", ""+parseHexOrDefault(clock.getAppProperty("StopBackgroundColor"),255));
    	prefs.save();
    }
    /**
     * Parses s as a signed decimal int. Null, empty text, hex text such as "0xff" or a value
     * beyond int range all return d. For example, "60" gives 60 and "6O" gives d.
     */
    public static int parseIntOrDefault(String s, int d)
    {
    	if (s == null){
    		return d;
    	}
        int result = 0;
        try
        {
            result = Integer.parseInt(s);
        }
        catch (Exception e)
        {
            result = d;
        }
        return result;
    }
    
	/**
	 * Parses s in base 16 after removing a leading lowercase "0x". An uppercase "0X" prefix, a
	 * bare "0x", a value above 7fffffff or other bad text returns d, and null returns d without
	 * parsing. For example, "0x2c527c" becomes "2c527c" and parses to 2904700.
	 */
	public static int parseHexOrDefault(String s, int d)
    {
		if (s == null){
    		return d;
    	}
    	int result = 0;
    	if (s.startsWith("0x")){
    	   s = s.substring(2);
    	}
    	try
    	{
    	    result = Integer.parseInt(s,16);
    	}
    	catch (Exception e)
    	{
    	    result = d;
    	}
    	return result;
    }
	
	public String getFaceIconUrl() {
		return faceIconUrl;
	}
	/**
	 * Setters change only the in-memory value; the store keeps the old value until saveSettings
	 * runs, and an empty URL set here is replaced by its default at that point.
	 */
	public void setFaceIconUrl(String faceIconUrl) {
		this.faceIconUrl = faceIconUrl;
	}
	public String getHandsIconUrl() {
		return handsIconUrl;
	}
	public void setHandsIconUrl(String handsIconUrl) {
		this.handsIconUrl = handsIconUrl;
	}
	public String getStopIconUrl() {
		return stopIconUrl;
	}
	public void setStopIconUrl(String stopIconUrl) {
		this.stopIconUrl = stopIconUrl;
	}
	
	public int getHandsStyle() {
		return handsStyle;
	}

	public void setHandsStyle(int handsStyle) {
		this.handsStyle = handsStyle;
	}

	public int getJumpStyle() {
		return jumpStyle;
	}

	public void setJumpStyle(int jumpStyle) {
		this.jumpStyle = jumpStyle;
	}

	public int getClockStyle() {
		return clockStyle;
	}

	public void setClockStyle(int clockStyle) {
		this.clockStyle = clockStyle;
	}

	public int getStopStyle() {
		return stopStyle;
	}

	public void setStopStyle(int stopStyle) {
		this.stopStyle = stopStyle;
	}

	public int getSubPict() {
		return subPict;
	}

	public void setSubPict(int subPict) {
		this.subPict = subPict;
	}

	public int getSubMult() {
		return subMult;
	}

	public void setSubMult(int subMult) {
		this.subMult = subMult;
	}

	public int getFaceSubPict() {
		return faceSubPict;
	}

	public void setFaceSubPict(int faceSubPict) {
		this.faceSubPict = faceSubPict;
	}

	public int getFaceSubMult() {
		return faceSubMult;
	}

	public void setFaceSubMult(int faceSubMult) {
		this.faceSubMult = faceSubMult;
	}

	public int getColorHour() {
		return colorHour;
	}

	public void setColorHour(int colorHour) {
		this.colorHour = colorHour;
	}

	public int getColorMinute() {
		return colorMinute;
	}

	public void setColorMinute(int colorMinute) {
		this.colorMinute = colorMinute;
	}

	public int getColorSecond() {
		return colorSecond;
	}

	public void setColorSecond(int colorSecond) {
		this.colorSecond = colorSecond;
	}

	public int getColorHour2() {
		return colorHour2;
	}

	public void setColorHour2(int colorHour2) {
		this.colorHour2 = colorHour2;
	}

	public int getColorMinute2() {
		return colorMinute2;
	}

	public void setColorMinute2(int colorMinute2) {
		this.colorMinute2 = colorMinute2;
	}

	public int getColorSecond2() {
		return colorSecond2;
	}

	public int getLengthHour() {
		return lengthHour;
	}

	public void setLengthHour(int lengthHour) {
		this.lengthHour = lengthHour;
	}

	public int getLengthMinute() {
		return lengthMinute;
	}

	public void setLengthMinute(int lengthMinute) {
		this.lengthMinute = lengthMinute;
	}

	public int getLengthSecond() {
		return lengthSecond;
	}

	public void setLengthSecond(int lengthSecond) {
		this.lengthSecond = lengthSecond;
	}

	public int getLengthHourOpp() {
		return lengthHourOpp;
	}

	public void setLengthHourOpp(int lengthHourOpp) {
		this.lengthHourOpp = lengthHourOpp;
	}

	public int getLengthMinuteOpp() {
		return lengthMinuteOpp;
	}

	public void setLengthMinuteOpp(int lengthMinuteOpp) {
		this.lengthMinuteOpp = lengthMinuteOpp;
	}

	public int getLengthSecondOpp() {
		return lengthSecondOpp;
	}

	public void setLengthSecondOpp(int lengthSecondOpp) {
		this.lengthSecondOpp = lengthSecondOpp;
	}

	public int getWidthHour() {
		return widthHour;
	}

	public void setWidthHour(int widthHour) {
		this.widthHour = widthHour;
	}

	public int getWidthMinute() {
		return widthMinute;
	}

	public void setWidthMinute(int widthMinute) {
		this.widthMinute = widthMinute;
	}

	public int getWidthSecond() {
		return widthSecond;
	}

	public void setWidthSecond(int widthSecond) {
		this.widthSecond = widthSecond;
	}

	public int getCenterCircleRad() {
		return centerCircleRad;
	}

	public void setCenterCircleRad(int centerCircleRad) {
		this.centerCircleRad = centerCircleRad;
	}

	public int getSecCircleRad() {
		return secCircleRad;
	}

	public void setSecCircleRad(int secCircleRad) {
		this.secCircleRad = secCircleRad;
	}

	public int getAnalogDate() {
		return analogDate;
	}

	public void setAnalogDate(int analogDate) {
		this.analogDate = analogDate;
	}

	public int getAnalogDateX() {
		return analogDateX;
	}

	public void setAnalogDateX(int analogDateX) {
		this.analogDateX = analogDateX;
	}

	public int getAnalogDateY() {
		return analogDateY;
	}

	public void setAnalogDateY(int analogDateY) {
		this.analogDateY = analogDateY;
	}

	public int getBottomDateTime() {
		return bottomDateTime;
	}

	public void setBottomDateTime(int bottomDateTime) {
		this.bottomDateTime = bottomDateTime;
	}

	public int getBottomDateTimeFormat() {
		return bottomDateTimeFormat;
	}

	public void setBottomDateTimeFormat(int bottomDateTimeFormat) {
		this.bottomDateTimeFormat = bottomDateTimeFormat;
	}

	public String getDateFontUrl() {
		return dateFontUrl;
	}

	public void setDateFontUrl(String dateFontUrl) {
		this.dateFontUrl = dateFontUrl;
	}

	public String getStopFontXUrl() {
		return stopFontXUrl;
	}

	public void setStopFontXUrl(String stopFontXUrl) {
		this.stopFontXUrl = stopFontXUrl;
	}

	public String getStopFontSUrl() {
		return stopFontSUrl;
	}

	public void setStopFontSUrl(String stopFontSUrl) {
		this.stopFontSUrl = stopFontSUrl;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public int getFont1Color() {
		return font1Color;
	}

	public void setFont1Color(int font1Color) {
		this.font1Color = font1Color;
	}

	public int getFont2Color() {
		return font2Color;
	}

	public void setFont2Color(int font2Color) {
		this.font2Color = font2Color;
	}

	public int getSecIcon() {
		return secIcon;
	}

	public void setSecIcon(int secIcon) {
		this.secIcon = secIcon;
	}

	public int getSplash() {
		return splash;
	}
	
	public void setSplash(int splash) {
		this.splash = splash;
	}
	
	/**
	 * True only for exactly 1; 0 or any other number, such as 2, gives false.
	 */
	public boolean isSplash() {
		return splash == 1;
	}

	public int getStopPointer() {
		return stopPointer;
	}
	
	public void setStopPointer(int stopPointer) {
		this.stopPointer = stopPointer;
	}
	/**
	 * Same rule as isSplash: only a value of exactly 1 counts as on.
	 */
	public boolean isStopPointer() {
		return stopPointer == 1;
	}

	public int getStopBackgroundColor() {
		return stopBackgroundColor;
	}

	public void setStopBackgroundColor(int stopBackgroundColor) {
		this.stopBackgroundColor = stopBackgroundColor;
	}
	
}
