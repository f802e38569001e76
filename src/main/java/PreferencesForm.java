/*
 * Presents the clock's settings as one Form that is reused for six pages: each show method records
 * the page name in currentForm, clears the form and fills its items from ClockSettings. When Back
 * is pressed, commandAction(Command, Displayable) runs the save method that matches currentForm,
 * which parses the items and writes them through the settings setters, then returns to the
 * SettingsMenu given by setMenuScreen. Commands attached to single items go to
 * commandAction(Command, Item), which starts an icon download, deletes a stored icon, opens a
 * color picker or shows help. A show method and setMenuScreen must both run before Back is
 * pressed.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Implements both listener types: the form-level Back command arrives through the Displayable
 * handler, while commands on single fields arrive through the Item handler once
 * setItemCommandListener has been called.
 */
public class PreferencesForm extends Form implements CommandListener, ItemCommandListener {
    
    /**
     * Back is the only form-level command; the commands below are shared by many items and are
     * told apart only by the item passed with them.
     */
    private Command backCommand = new Command("Back", Command.BACK, 1);
    private Command downloadCommand = new Command("Download", Command.ITEM, 1);
    private Command deleteCommand = new Command("Delete", Command.ITEM, 2);
    
    private Command helpCommand = new Command("Help", Command.ITEM, 3);
    private Command colorPickerCommand = new Command("Color Picker", Command.ITEM, 1);
    
    /**
     * The Clock supplies the Display and is passed on to every sub-screen this form opens.
     */
    private Clock clock = null;
    private Display display = null;
    
    /**
     * Set through setMenuScreen; commandAction dereferences it on Back, so it must be set before
     * then.
     */
    private SettingsMenu menuScreen = null;
    private ChoiceGroup handsIconChoice = null;

    private TextField handsIconField = null;
    
    private TextField faceImageField = null;
    
    private TextField handsIconNumberField = null;
    private TextField handsIconMultiplyField = null;

    private TextField faceIconNumberField = null;
    private TextField faceIconMultiplyField = null;
    
    private TextField stopImageField = null;
    private TextField stopFontBigField = null;
    private TextField stopFontSmallField = null;
    
    private TextField dateFontField = null;
    
    /**
     * Color fields hold six characters, one hex color value; the ANY constraint allows non-hex
     * text, which the save methods catch as a parse failure. Unlike the icon fields, these fields
     * are created once and reused each time a page opens.
     */
    private TextField stopBackgroundColorField = new TextField("Background Color [RGB] 0x", "", 6, TextField.ANY); 
    private TextField backgroundColorField = new TextField("Background Color [RGB] 0x", "", 6, TextField.ANY);
    /**
     * The save methods store the selected index, not the name, so the order of these arrays fixes
     * the stored values.
     */
    private String [] handsStyleNames = {"Triangle", "Rectangle", "SBB like"};
    
    private ChoiceGroup handsStyleChoice = null;
    
    private String [] secRunStyleNames = {"Jump", "Smooth", "Speed"};
    private ChoiceGroup secRunStyleChoice = null;
    
    private String [] styleNames = {"Standard", "Big wheel"};
    private ChoiceGroup styleChoice = null;
    
    private ChoiceGroup showSplashChoice = null;
    
    private ChoiceGroup pointerChoice = null;
    
    private TextField font1ColorField = new TextField("Font 1 Color [RGB] 0x", "", 6, TextField.ANY);
    private TextField font2ColorField = new TextField("Font 2 Color [RGB] 0x", "", 6, TextField.ANY);
    
    private TextField color1HourField = new TextField("Color 1 Hour [RGB] 0x", "", 6, TextField.ANY);
    private TextField color2HourField = new TextField("Color 2 Hour [RGB] 0x", "", 6, TextField.ANY);
    private TextField color1MinuteField = new TextField("Color 1 Minute [RGB] 0x", "", 6, TextField.ANY);
    private TextField color2MinuteField = new TextField("Color 2  Minute [RGB] 0x", "", 6, TextField.ANY);   
    private TextField colorSecondField = new TextField("Color Sec [RGB] 0x", "", 6, TextField.ANY);
    
    /**
     * Numeric fields are limited to three characters, so the largest length that can be entered is
     * 999.
     */
    private TextField handsHourLengthField = new TextField("Hands Hour length", "", 3, TextField.NUMERIC);
    private TextField handsMinuteLengthField = new TextField("Hands Minute length", "", 3, TextField.NUMERIC);
    private TextField handsSecondLengthField = new TextField("Hands Second length", "", 3, TextField.NUMERIC);
    
    private TextField handsHourLengthOppField = new TextField("Hands Hour length opp", "", 3, TextField.NUMERIC);
    private TextField handsMinuteLengthOppField = new TextField("Hands Minute length opp", "", 3, TextField.NUMERIC);
    private TextField handsSecondLengthOppField = new TextField("Hands Second length opp", "", 3, TextField.NUMERIC);
    
    /**
     * Widths take one character, so only 0 to 9 can be entered.
     */
    private TextField handsHourWidthField = new TextField("Hands Hour width", "", 1, TextField.NUMERIC);
    private TextField handsMinuteWidthField = new TextField("Hands Minute width", "", 1, TextField.NUMERIC);
    private TextField handsSecondWidthField = new TextField("Hands Second width", "", 1, TextField.NUMERIC);
    
    /**
     * Two characters allow radii up to 99.
     */
    private TextField sbbRadiusField = new TextField("Radius (SBB)", "", 2, TextField.NUMERIC);
    private TextField radiusCenterField = new TextField("Radius Center", "", 2, TextField.NUMERIC);
    
    
    private TextField faceDateXField = new TextField("Face Date X", "", 3, TextField.NUMERIC);
    private TextField faceDateYField = new TextField("Face Date Y", "", 3, TextField.NUMERIC);
    
     private String [] stopwatchFontNames = {"Arial like", "LCD", "MyFont"};
     
     /**
      * Index 0 is Disable and 1 is Enable, so choice groups built on this array store 0 or 1.
      */
     private String [] toggleOptions = {"Disable","Enable"};
     
     /**
      * saveStyleForm stores the selected position in this list, so the entries must keep their
      * order, and a stored value must be below five for setSelectedIndex in showStyleForm to
      * accept it.
      */
     private String [] dateFormatNames = {"dd.MM.yyyy HH:mm:ss", 
     "MM/dd/yyyy HH:mm:ss a", "yyyy-MM-dd HH:mm:ss", "@ Swatch Beat", 
     "@ Swatch Beat DST FIX"}; 
              
     /**
      * Pairs by position with stopwatchFontNames; both hold three entries, which the ChoiceGroup
      * constructor requires when an image array is given. The third slot stays null, so that
      * choice has no image.
      */
     private Image [] stopwatchImages = new Image [3];
     private Image stopwatchImage1;
     private Image stopwatchImage2;
     private Image stopwatchImage3;
     private List testList = new List("Test", List.IMPLICIT, toggleOptions, null);
     
     private StringItem toggleTestItem = new StringItem("ToggleTest", "On");
    
     private ChoiceGroup stopwatchStyleChoice;
     private ChoiceGroup faceDateChoice;
     private ChoiceGroup bottomDateTimeChoice;
     private ChoiceGroup bottomDateFormatChoice;
     
     /**
      * Copies of the stored URL strings, read from settings when a page opens and then placed into
      * its field.
      */
     public String handsIconValue;
     public String faceIconValue;
     public String stopImageValue;
     public String stopFontBigValue;
     public String stopFontSmallValue;     
     public String dateFontValue;
     
     public ImageLoader imageLoader;
     public ImageDownloadForm downloadForm;
     public ClockSettings settings;
     
     public TextFieldStateListener stateHolder = new TextFieldStateListener();
     
     /**
      * Name of the page now shown; Back uses it to pick the save method and then sets it to null.
      * It must be non-null when Back arrives, so a show method has to run before the form is
      * displayed.
      */
     public String currentForm = null;
    /** Creates a new instance of PreferencesForm */
    public PreferencesForm(Clock clock) {
        super("Preferences");
       this.clock = clock;
       // Every page reads from and writes to the object returned by ClockSettings.getInstance for
       // this Clock.
       settings = ClockSettings.getInstance(this.clock);
       display = Display.getDisplay(clock);
       // Only Back is added at form level; each show method attaches item commands to the items it
       // appends.
       this.addCommand(backCommand);
       this.setCommandListener(this);
    }
    
    /**
     * Unlike the color and size fields, this page makes new field objects on each call, so the
     * item handler's reference checks compare against the objects now on screen.
     */
    public void showHandsIconForm(){
        
        currentForm = "IconForm";
        deleteAll();

        handsIconChoice = new ChoiceGroup("Hands Icon", Choice.EXCLUSIVE, toggleOptions, null);
        // setSelectedIndex needs a stored value of 0 or 1 here; any other index throws
        // IndexOutOfBoundsException.
        handsIconChoice.setSelectedIndex(settings.getSecIcon(), true);
        
        // URL fields hold up to 100 characters. Their labels double as keys in loadIconFromField
        // and deleteIconFromField, so renaming a label here or in showStopForm or showStyleForm
        // breaks that mapping.
        handsIconField = new TextField("Hands Icon", "", 100, TextField.URL);
        faceImageField = new TextField("Face Image", "", 100, TextField.URL);
        handsIconNumberField = new TextField("Hands Icon <n> (-> Help)","", 3, TextField.NUMERIC);
        handsIconMultiplyField = new TextField("Hands Icon multiply", "", 3, TextField.NUMERIC);
        faceIconNumberField = new TextField("Face Icon <n> (-> Help)","", 3, TextField.NUMERIC);
        faceIconMultiplyField = new TextField("Face Icon multiply", "", 3, TextField.NUMERIC);
        
        handsIconValue = settings.getHandsIconUrl();
        faceIconValue = settings.getFaceIconUrl();
        

        // put saved values to the fields



        handsIconField.setString(handsIconValue);
        // Download, Delete and Help on a URL field reach commandAction(Command, Item) only after
        // setItemCommandListener, which is called further down for both URL fields.
        handsIconField.addCommand(downloadCommand);
        handsIconField.addCommand(deleteCommand);
        handsIconField.addCommand(helpCommand);
        handsIconNumberField.setString("" + settings.getSubPict());
        // The hands number field gets only Help, and the multiply fields get no commands.
        handsIconNumberField.addCommand(helpCommand);
        handsIconNumberField.setItemCommandListener(this);
        handsIconMultiplyField.setString("" + settings.getSubMult());

        append(handsIconChoice);
        append(handsIconField);
        append(handsIconNumberField);
        append(handsIconMultiplyField);
        faceIconNumberField.setString("" + settings.getFaceSubPict());
        faceIconMultiplyField.setString("" + settings.getFaceSubMult());
        
        faceImageField.setString(faceIconValue);
        faceImageField.addCommand(downloadCommand);
        faceImageField.addCommand(deleteCommand);
        faceImageField.addCommand(helpCommand);
        append(faceImageField);
        handsIconField.setItemCommandListener(this);
        faceImageField.setItemCommandListener(this);
        
        append(faceIconNumberField);

        append(faceIconMultiplyField);


        }
     
     /**
      * Picture numbers are clamped to 1..360: '0' becomes 1, '500' becomes 360, and text that
      * parseIntOrDefault cannot read gets its fallback argument of 1. The clamped value is written
      * back to the field before it is stored, while the multipliers are stored without limits.
      */
     public void saveHandsIconForm(){
        
        int subPict = ClockSettings.parseIntOrDefault(handsIconNumberField.getString(), 1);
        if (subPict < 1) 
            subPict = 1;
        if (subPict > 360)
            subPict = 360;
            
        handsIconNumberField.setString("" + subPict);    
        settings.setSubPict(subPict);
               
        int subMult = ClockSettings.parseIntOrDefault(handsIconMultiplyField.getString(), 1);
        settings.setSubMult(subMult);

        int facePict = ClockSettings.parseIntOrDefault(faceIconNumberField.getString(), 1);
        if (facePict < 1) 
            facePict = 1;
        if (facePict > 360)
            facePict = 360;

        faceIconNumberField.setString("" + facePict);                
        settings.setFaceSubPict(facePict);

        int faceMult = ClockSettings.parseIntOrDefault(faceIconMultiplyField.getString(), 1);
        settings.setFaceSubMult(faceMult);
          
        // URL text is stored as typed; downloading is a separate step through the Download
        // command.
        settings.setHandsIconUrl(handsIconField.getString());
        settings.setFaceIconUrl(faceImageField.getString());
        settings.setSecIcon(handsIconChoice.getSelectedIndex());
        
       }
 
     public void showGeneralForm(){
       
       currentForm = "GeneralForm";
        deleteAll();

        append(backgroundColorField);
        // The stored int is shown as hex text, for example 0xff00 gives 'ff00' from toHexString
        // before padWithZeros.
        backgroundColorField.setString(TimeFormatter.padWithZeros(Integer.toHexString(settings.getBackgroundColor())));
        // In MIDP, addCommand on an item that already has the command does nothing, so reopening
        // this page does not duplicate commands on these reused fields.
        backgroundColorField.addCommand(colorPickerCommand);
        backgroundColorField.addCommand(helpCommand);
        backgroundColorField.setItemCommandListener(this);
        
        append(font1ColorField);
        font1ColorField.setString(TimeFormatter.padWithZeros(Integer.toHexString(settings.getFont1Color())));
        font1ColorField.addCommand(colorPickerCommand);
        font1ColorField.addCommand(helpCommand);
        font1ColorField.setItemCommandListener(this);
        
        append(font2ColorField);
        font2ColorField.setString(TimeFormatter.padWithZeros(Integer.toHexString(settings.getFont2Color())));
        font2ColorField.addCommand(colorPickerCommand);
        font2ColorField.addCommand(helpCommand);
        font2ColorField.setItemCommandListener(this);
           
        showSplashChoice = new ChoiceGroup("Show Splash", Choice.EXCLUSIVE, toggleOptions, null);
        showSplashChoice.setSelectedIndex(settings.getSplash(), true);  
        append(showSplashChoice);   
    }
    
    /**
     * Each color parse has its own try, so a bad value such as 'zz1122' or an empty field throws
     * NumberFormatException and is printed. Only that setting stays unchanged; the rest are still
     * saved.
     */
    public void saveGeneralForm(){
        try{
            settings.setBackgroundColor(Integer.parseInt(backgroundColorField.getString(), 16));
        }catch (Exception ex){
           System.out.println(ex.getMessage());
        }
        try{
            settings.setFont1Color(Integer.parseInt(font1ColorField.getString(), 16));
        }catch (Exception ex){
           System.out.println(ex.getMessage());
        }
        try{
            settings.setFont2Color(Integer.parseInt(font2ColorField.getString(), 16));
        }catch (Exception ex){
           System.out.println(ex.getMessage());
        }
        // The splash toggle stores the selected index, 0 or 1.
        settings.setSplash(showSplashChoice.getSelectedIndex());
    }
    
    /**
     * The fields here are reused objects; only their text is refreshed from settings each time.
     */
    public void showSizeForm(){
        
        currentForm = "SizeForm";        
        deleteAll();
        
        append(handsHourLengthField);
        handsHourLengthField.setString("" + settings.getLengthHour());
        append(handsHourLengthOppField);
        handsHourLengthOppField.setString("" + settings.getLengthHourOpp());
        append(handsHourWidthField);
        handsHourWidthField.setString("" + settings.getWidthHour());

        append(handsMinuteLengthField);
        handsMinuteLengthField.setString("" + settings.getLengthMinute());
        append(handsMinuteLengthOppField);
        handsMinuteLengthOppField.setString("" + settings.getLengthMinuteOpp());              
        append(handsMinuteWidthField);
        handsMinuteWidthField.setString("" + settings.getWidthMinute());                
        
        append(handsSecondLengthField);
        handsSecondLengthField.setString("" + settings.getLengthSecond());            
        append(handsSecondLengthOppField);
        handsSecondLengthOppField.setString("" + settings.getLengthSecondOpp());
        append(handsSecondWidthField);
        handsSecondWidthField.setString("" + settings.getWidthSecond());
        
        append(sbbRadiusField);
        sbbRadiusField.setString("" + settings.getSecCircleRad());            
        append(radiusCenterField);
        radiusCenterField.setString("" + settings.getCenterCircleRad()); 
    }
  
    /**
     * Each value goes through parseIntOrDefault with its own fallback argument, for example 60 for
     * the hour length and 3 for the hour width; no ranges are checked beyond the field sizes.
     */
    public void saveSizeForm(){
        settings.setLengthHour(ClockSettings.parseIntOrDefault(handsHourLengthField.getString(), 60));
        settings.setLengthMinute(ClockSettings.parseIntOrDefault(handsMinuteLengthField.getString(), 90));
        settings.setLengthSecond(ClockSettings.parseIntOrDefault(handsSecondLengthField.getString(), 70));
        settings.setLengthHourOpp(ClockSettings.parseIntOrDefault(handsHourLengthOppField.getString(), 20));
        settings.setLengthMinuteOpp(ClockSettings.parseIntOrDefault(handsMinuteLengthOppField.getString(), 20));
        settings.setLengthSecondOpp(ClockSettings.parseIntOrDefault(handsSecondLengthOppField.getString(), 20));
        settings.setWidthHour(ClockSettings.parseIntOrDefault(handsHourWidthField.getString(), 3));
        settings.setWidthMinute(ClockSettings.parseIntOrDefault(handsMinuteWidthField.getString(), 2));
        settings.setWidthSecond(ClockSettings.parseIntOrDefault(handsSecondWidthField.getString(), 1));
        settings.setSecCircleRad(ClockSettings.parseIntOrDefault(sbbRadiusField.getString(), 8));
        settings.setCenterCircleRad(ClockSettings.parseIntOrDefault(radiusCenterField.getString(), 4));
    }
   
    /**
     * Uses the same layout as the general page: each color field shows hex text and carries the
     * picker and help commands.
     */
    public void showColorForm(){
        
        currentForm = "ColorForm";        
        deleteAll();
        
        append(color1HourField);
        color1HourField.setString(TimeFormatter.padWithZeros(Integer.toHexString(settings.getColorHour())));
        color1HourField.addCommand(colorPickerCommand);
        color1HourField.addCommand(helpCommand);
        color1HourField.setItemCommandListener(this);
        
        append(color2HourField);
        color2HourField.setString(TimeFormatter.padWithZeros(Integer.toHexString(settings.getColorHour2())));
        color2HourField.addCommand(colorPickerCommand);
        color2HourField.addCommand(helpCommand);
        color2HourField.setItemCommandListener(this);

        append(color1MinuteField);                
        color1MinuteField.setString(TimeFormatter.padWithZeros(Integer.toHexString(settings.getColorMinute())));
        color1MinuteField.addCommand(colorPickerCommand);
        color1MinuteField.addCommand(helpCommand);
        color1MinuteField.setItemCommandListener(this);
        
        append(color2MinuteField);                
        color2MinuteField.setString(TimeFormatter.padWithZeros(Integer.toHexString(settings.getColorMinute2())));  
        color2MinuteField.addCommand(colorPickerCommand);
        color2MinuteField.addCommand(helpCommand);
        color2MinuteField.setItemCommandListener(this);

        append(colorSecondField);                
        colorSecondField.setString(TimeFormatter.padWithZeros(Integer.toHexString(settings.getColorSecond()))); 
        colorSecondField.addCommand(colorPickerCommand);
        colorSecondField.addCommand(helpCommand);
        colorSecondField.setItemCommandListener(this);
    }
    
    /**
     * Uses one try block per field, as in saveGeneralForm, so one unparsable color does not block
     * the others.
     */
    public void saveColorForm(){
        
        try{
            settings.setColorHour(Integer.parseInt(color1HourField.getString(), 16));
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        try{
            settings.setColorHour2(Integer.parseInt(color2HourField.getString(), 16));
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        try{
            settings.setColorMinute(Integer.parseInt(color1MinuteField.getString(), 16));
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        try{
            settings.setColorMinute2(Integer.parseInt(color2MinuteField.getString(), 16));
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
        try{
            settings.setColorSecond(Integer.parseInt(colorSecondField.getString(), 16));
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }

    }
    
    public void clearForm(){
        deleteAll();
    }
    
    /**
     * The date font field is created anew on each call and, unlike the URL fields on the icon
     * page, uses the ANY constraint.
     */
    public void showStyleForm(){
        
       currentForm = "StyleForm";        
       deleteAll();
       
       dateFontField = new TextField("Date Font", "", 100, TextField.ANY);
       
        handsStyleChoice = new ChoiceGroup("Hands Style", Choice.EXCLUSIVE, handsStyleNames, null);
        secRunStyleChoice = new ChoiceGroup("Sec. run Style", Choice.EXCLUSIVE, secRunStyleNames, null);
        styleChoice = new ChoiceGroup("Style", Choice.EXCLUSIVE, styleNames, null); 
        dateFontValue = settings.getDateFontUrl();
        

        // Each stored index must fit the option array it selects in: 0..2 for hands style and run
        // style, and 0..1 for clock style.
        handsStyleChoice.setSelectedIndex(settings.getHandsStyle(), true);
        secRunStyleChoice.setSelectedIndex(settings.getJumpStyle(), true);        
        styleChoice.setSelectedIndex(settings.getClockStyle(), true);
        append(handsStyleChoice);
        append(secRunStyleChoice);
        secRunStyleChoice.addCommand(helpCommand);
        secRunStyleChoice.setItemCommandListener(this);
        append(styleChoice);
        styleChoice.addCommand(helpCommand);
        styleChoice.setItemCommandListener(this);
        
        
        // Face date and bottom date time are toggles over toggleOptions, and only the format
        // choice below has no Help command.
        faceDateChoice = new ChoiceGroup("Face Date", Choice.EXCLUSIVE, toggleOptions, null);
        faceDateChoice.setSelectedIndex(settings.getAnalogDate(), true);
        faceDateChoice.addCommand(helpCommand);
        faceDateChoice.setItemCommandListener(this);
        append(faceDateChoice);
        
        append(faceDateXField);
        faceDateXField.setString("" + settings.getAnalogDateX());
        append(faceDateYField);
        faceDateYField.setString("" + settings.getAnalogDateY());     
       
        dateFontField.setString(dateFontValue);
        dateFontField.addCommand(downloadCommand);
        dateFontField.addCommand(deleteCommand);
        dateFontField.addCommand(helpCommand);
        dateFontField.setItemCommandListener(this);
        append(dateFontField);
        
        bottomDateTimeChoice = new ChoiceGroup("Bottom Date Time ", Choice.EXCLUSIVE, toggleOptions, null);
        bottomDateTimeChoice.setSelectedIndex(settings.getBottomDateTime(), true);
        bottomDateTimeChoice.addCommand(helpCommand);
        bottomDateTimeChoice.setItemCommandListener(this);
        append(bottomDateTimeChoice);
        
        bottomDateFormatChoice = new ChoiceGroup("Bottom Date Format ", Choice.EXCLUSIVE, dateFormatNames, null);
        bottomDateFormatChoice.setSelectedIndex(settings.getBottomDateTimeFormat(), true);
        append(bottomDateFormatChoice);
    }

    /**
     * Choice indexes are stored directly; the face date position falls back to 64 and 8 through
     * parseIntOrDefault.
     */
    public void saveStyleForm(){
        settings.setHandsStyle(handsStyleChoice.getSelectedIndex());
        settings.setJumpStyle(secRunStyleChoice.getSelectedIndex());        
        settings.setClockStyle(styleChoice.getSelectedIndex());
        settings.setAnalogDate(faceDateChoice.getSelectedIndex());
        settings.setAnalogDateX(ClockSettings.parseIntOrDefault(faceDateXField.getString(), 64));
        settings.setAnalogDateY(ClockSettings.parseIntOrDefault(faceDateYField.getString(), 8));
        settings.setDateFontUrl(dateFontField.getString());
        settings.setBottomDateTime(bottomDateTimeChoice.getSelectedIndex());
        settings.setBottomDateTimeFormat(bottomDateFormatChoice.getSelectedIndex());
        
    }
    
    /**
     * Builds the stopwatch page from three new text fields, the style choice with preview images,
     * the pointer toggle and the reused background color field.
     */
    public void showStopForm(){
       
       currentForm = "StopForm";
       deleteAll();
       stopImageField = new TextField("Stop Image", "", 100, TextField.ANY);
       stopFontBigField = new TextField("MyStop Font big", "", 100, TextField.ANY);
       stopFontSmallField = new TextField("MyStop Font small", "", 100, TextField.ANY);
       stopImageValue = settings.getStopIconUrl();
       stopFontBigValue = settings.getStopFontXUrl();
       stopFontSmallValue = settings.getStopFontSUrl();
       
       // Both previews load from the MIDlet's resources. If either load throws, the message is
       // printed and the array keeps what it held before, which is nulls on first use; the
       // ChoiceGroup accepts these as entries without an image.
       try{
           stopwatchImage1 = Image.createImage("/style1.png");
           stopwatchImage2 = Image.createImage("/style2.png");
           stopwatchImage3 = null;
           stopwatchImages[0] = stopwatchImage1;
           stopwatchImages[1] = stopwatchImage2;
           stopwatchImages[2] = stopwatchImage3;
       }catch (Exception ex){
           System.out.println("mStopStyleImages" + ex.getMessage());
       }

       stopImageField.setString(stopImageValue);
       stopImageField.addCommand(downloadCommand);
       stopImageField.addCommand(deleteCommand);
       stopImageField.addCommand(helpCommand);
       append(stopImageField);
       
        stopwatchStyleChoice = new ChoiceGroup("Stopwatch Style", Choice.EXCLUSIVE, stopwatchFontNames, stopwatchImages); 
        // The stored stop style must be 0..2 to match the three options.
        stopwatchStyleChoice.setSelectedIndex(settings.getStopStyle(), true);
        append(stopwatchStyleChoice);
    


       stopFontBigField.setString(stopFontBigValue);
       stopFontBigField.addCommand(downloadCommand);
       stopFontBigField.addCommand(deleteCommand);
       stopFontBigField.addCommand(helpCommand);
       append(stopFontBigField);
       
       stopFontSmallField.setString(stopFontSmallValue);
       stopFontSmallField.addCommand(downloadCommand);
       stopFontSmallField.addCommand(deleteCommand);
       stopFontSmallField.addCommand(helpCommand);
       append(stopFontSmallField);

        pointerChoice = new ChoiceGroup("Pointer", Choice.EXCLUSIVE, toggleOptions, null);
        pointerChoice.setSelectedIndex(settings.getStopPointer(), true);  
        append(pointerChoice);

        append(stopBackgroundColorField);
        stopBackgroundColorField.setString(TimeFormatter.padWithZeros(Integer.toHexString(settings.getStopBackgroundColor())));
        stopBackgroundColorField.addCommand(colorPickerCommand);
        stopBackgroundColorField.addCommand(helpCommand);
        stopBackgroundColorField.setItemCommandListener(this);
        stopImageField.setItemCommandListener(this);
        stopFontBigField.setItemCommandListener(this);
        stopFontSmallField.setItemCommandListener(this);
    }
    
    /**
     * The color is parsed last and inside its own try, so the style, URLs and pointer are already
     * stored even when the color text fails to parse.
     */
    public void saveStopForm(){
        settings.setStopStyle(stopwatchStyleChoice.getSelectedIndex());
        settings.setStopIconUrl(stopImageField.getString());
        settings.setStopFontXUrl(stopFontBigField.getString());
        settings.setStopFontSUrl(stopFontSmallField.getString());
        // The pointer stores 0 or 1 from toggleOptions.
        settings.setStopPointer(pointerChoice.getSelectedIndex());
        try{
            settings.setStopBackgroundColor(Integer.parseInt(stopBackgroundColorField.getString(), 16));
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
    }
   
    /**
     * Maps the field's label to a storage record name and starts an ImageLoader on the field's
     * URL. It then hands the loader, label and record name to an ImageDownloadForm and starts it.
     * The label must be one of the six listed; any other label leaves recordName null, which is
     * still passed on. Any exception is caught and printed to standard error.
     */
    public void loadIconFromField(TextField field){
    
        
        try {
            
            String urlString = field.getString();
            String fieldLabel = field.getLabel();
            String recordName = null;
            // compareTo returning 0 means the strings are equal; the checks do not stop at the
            // first match, but the labels are distinct, so at most one applies.
            if (fieldLabel.compareTo("Face Image") == 0)
                        recordName = "FaceIcon";
            if (fieldLabel.compareTo("Hands Icon") == 0)
                        recordName = "HandsIcon";
            if (fieldLabel.compareTo("Stop Image") == 0)
                        recordName = "StopIcon";
            if (fieldLabel.compareTo("MyStop Font big") == 0)
                        recordName = "StopFontX";
            if (fieldLabel.compareTo("MyStop Font small") == 0)
                        recordName = "StopFontS";
            if (fieldLabel.compareTo("Date Font") == 0)
                        recordName = "DateFont";
            // startLoading is called before the download form is built, and the form is given that
            // same loader.
            imageLoader = new ImageLoader(urlString);
            imageLoader.startLoading();
            downloadForm = new ImageDownloadForm(fieldLabel, urlString, clock, imageLoader, this);
            // The record name is set on the form before startDownload.
            downloadForm.setRecordName(recordName);
            downloadForm.startDownload();

        
        } catch (Exception e) {

            System.err.println("handleMyIconLoad: "+e.toString());
        }
        
        
    }
    
    /**
     * Removes the icon stored under the key mapped from the field's label, for the Delete command.
     * It uses the same label-to-key table as loadIconFromField, so the two must change together.
     */
    public void deleteIconFromField(TextField field){
    
        
        try {            
             
             
            String fieldLabel = field.getLabel();
            String recordName = null;
            if (fieldLabel.compareTo("Face Image") == 0)
                        recordName = "FaceIcon";
            if (fieldLabel.compareTo("Hands Icon") == 0)
                        recordName = "HandsIcon";
            if (fieldLabel.compareTo("Stop Image") == 0)
                        recordName = "StopIcon";
            if (fieldLabel.compareTo("MyStop Font big") == 0)
                        recordName = "StopFontX";
            if (fieldLabel.compareTo("MyStop Font small") == 0)
                        recordName = "StopFontS";
            if (fieldLabel.compareTo("Date Font") == 0)
                        recordName = "DateFont";            
            // The record name picks which stored icon is deleted; it is null when the label
            // matches none of the six.
            IconStorage storage = new IconStorage(recordName);
            storage.deleteIcon();
        
        } catch (Exception e) {

            System.err.println("Msg: " + e.toString());
        }
        
        
    }

    
    /**
     * Must be called before the user can press Back, since Back returns through this screen.
     */
    public void setMenuScreen(SettingsMenu screen){
        menuScreen = screen;
    }
    
    public void saveSettings(){
        settings.saveSettings();
    }
    
    /**
     * Stores icons, then defaults, then calls loadSettings after both writes.
     */
    public void persistAll(){
        settings.saveIcons();
        settings.saveDefaults();
        settings.loadSettings();
        
    }

    /**
     * Only the page named in currentForm is saved, chosen by string comparison, and a name outside
     * the six saves nothing. The name is then cleared and control goes back to the menu screen.
     */
    public void commandAction(Command aButton, Displayable aScreen) {
        
        if (aButton == backCommand){
            
            if (currentForm.compareTo("GeneralForm") == 0)
            saveGeneralForm();
            else if (currentForm.compareTo("IconForm") == 0)
            saveHandsIconForm();
            else if (currentForm.compareTo("ColorForm") == 0)
            saveColorForm();
            else if (currentForm.compareTo("SizeForm") == 0)
            saveSizeForm();
            else if (currentForm.compareTo("StyleForm") == 0)
            saveStyleForm();
            else if (currentForm.compareTo("StopForm") == 0)
            saveStopForm();
            
            currentForm = null;
            menuScreen.showMenu();
        }
    }

    /**
     * Download, Delete and Color Picker are attached only to TextFields, so the casts hold. Help
     * items are told apart by reference against the current field objects, and an item that
     * matches none shows no help.
     */
    public void commandAction(Command aButton, Item aItem) {

             if (aButton == downloadCommand) {
                 loadIconFromField((TextField)aItem);
                 
             }
             if (aButton == deleteCommand) {
                 deleteIconFromField((TextField)aItem);
             }  
         
        if (aButton == colorPickerCommand) {
             System.out.println("mColorPickerCommand");
             // The picker is given the Clock, the field the command came from, and this form.
             new ColorPickerCanvas(clock, (TextField)aItem, this);
         }        
        
         if (aButton == helpCommand) {
             
             if ((aItem == stopBackgroundColorField) || (aItem == backgroundColorField)||
                    (aItem == font1ColorField) || (aItem == font2ColorField)||
                    (aItem == colorSecondField) || (aItem == color1HourField)||
                    (aItem == color2HourField) || (aItem == color1MinuteField)||
                    (aItem == color2MinuteField)){
                      // Every color field, on every page, shares one help text.
                      new InfoForm("Preferences Help", clock, this, HelpTexts.colorTitle, HelpTexts.colorHelp);
             }else if ((aItem == stopFontSmallField) || (aItem == stopFontBigField)||
                    (aItem == stopImageField) || (aItem == dateFontField)||
                    (aItem == handsIconField) || (aItem == faceImageField)){
                      // All six download fields share the icons help.
                      new InfoForm("Preferences Help", clock, this, HelpTexts.iconsTitle, HelpTexts.iconsHelp);
             }else if (aItem == secRunStyleChoice){
                       new InfoForm("Preferences Help", clock, this, HelpTexts.jumpStyleTitle, HelpTexts.jumpStyleHelp);
             }else if (aItem == styleChoice){
                       // The style choice shows the same help title and text as the second-run
                       // style choice.
                       new InfoForm("Preferences Help", clock, this, HelpTexts.jumpStyleTitle, HelpTexts.jumpStyleHelp);
             }else    if (aItem ==  handsIconNumberField){
                       // Only the hands picture number field has help on the icon page; the face
                       // number field, added without commands, has none.
                       new InfoForm("Preferences Help", clock, this, HelpTexts.handsIconTitle, HelpTexts.handsIconHelp);
             }
             else if (aItem == faceDateChoice){
                 
                  new InfoForm("Preferences Help", clock, this, HelpTexts.analogDateTitle, HelpTexts.analogDateHelp);
             }
             else if (aItem  == bottomDateTimeChoice){
                 
                 new InfoForm("Preferences Help", clock, this, HelpTexts.bottomDateTitle, HelpTexts.bottomDateHelp);
             }
             
         }
    }

}
