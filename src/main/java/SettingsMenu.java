/*
 * Shows a list of settings categories and sends each choice to one shared PreferencesForm, which
 * shows the matching form. open must run first, because it sets the display and creates the form
 * that showMenu and commandAction use. Back, Save and Default each end in clock.restartApp, after
 * saving, after calling persistAll, or with no form call.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class SettingsMenu extends List implements CommandListener {

    

    private Command backCommand =
            new Command("Back", Command.BACK, 1);
    private Command saveCommand =
            new Command("Save Pref.", Command.SCREEN, 1);
    private Command defaultCommand =
            new Command("Default", Command.SCREEN, 2);
    
    private String currentMenu = null;
    
    public PreferencesForm optionsScreen;
    
    public Display display = null;
    public Clock clock = null;
     /**
     * Creates a new instance of SettingsMenu */
    public SettingsMenu(String title, int type) {
        super(title,type);
    
        // commandAction matches these labels by their exact text, so a label changed here must
        // also be changed there.
        append("General", null);
        append("Clock Hands Size", null);
        append("Clock Hands Color", null);
        append("Clock Style", null);
        append("Face & Icons Download", null);
        append("Stopwatch", null);
        
        
        addCommand(backCommand);
        addCommand(saveCommand);
        addCommand(defaultCommand);
        setCommandListener(this);
    }
    
    /**
     * Creates a new PreferencesForm on each call and passes this menu to it through setMenuScreen.
     */
    public void open(Clock clock) {
        this.clock = clock;
        this.display = Display.getDisplay(this.clock);

            display.setCurrent(this);
        currentMenu = "Main";
        
        // Create the options screen
        optionsScreen = new PreferencesForm(clock);
        
        

        optionsScreen.setMenuScreen(this);
    }
    
    public void showMenu() {
        optionsScreen.clearForm();
        System.out.println("Sett showMenu");
        display.setCurrent(this);
        
    }
      
    public void commandAction(Command c, Displayable d) {
        System.out.println("Command Action");
        // Each of the three commands drops the form reference and returns, so the selection code
        // below, which would use the now null form, never runs for them.
        if (c == backCommand) {
            optionsScreen = null;
            clock.restartApp();
            return;
        }
        
        if (c == saveCommand) {
            optionsScreen.saveSettings();
            optionsScreen = null;
            clock.restartApp();
            return;
        }
        
        if (c == defaultCommand) {
            optionsScreen.persistAll();
            optionsScreen = null;
            clock.restartApp();
            return;
        }
        
        
        // Any other command, such as the list's selection command, reaches this point and picks a
        // form by the label of the highlighted entry.
        int index = this.getSelectedIndex();
        String item = this.getString(index);
        System.out.println(item);
        // Each branch fills the shared form with one category and then shows it; a label that
        // matches no branch leaves the list on screen.
        if(item.equals("General")) {
            optionsScreen.showGeneralForm();
            display.setCurrent(optionsScreen);
        
        } else if(item.equals("Clock Hands Size")) {
            optionsScreen.showSizeForm();
            display.setCurrent(optionsScreen);
        
        } else if(item.equals("Clock Hands Color")) {
            optionsScreen.showColorForm();
            display.setCurrent(optionsScreen);
        
        } else if(item.equals("Clock Style")) {
            optionsScreen.showStyleForm();
            display.setCurrent(optionsScreen);
        
        } else if(item.equals("Face & Icons Download")) {
            optionsScreen.showHandsIconForm();
            display.setCurrent(optionsScreen);
        
        } else if(item.equals("Stopwatch")) {
            optionsScreen.showStopForm();
            display.setCurrent(optionsScreen);
        
        }
        
        
    }
    
    
}
