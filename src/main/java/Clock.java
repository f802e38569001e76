/*
 * Runs the clock as a MIDlet: startApp builds one ClockFaceCanvas, attaches its commands and
 * starts a new RepaintThread. commandAction routes each command from that canvas to pause, About,
 * stopwatch, preferences or exit. Before another screen takes over, the handler calls
 * RepaintThread.requestStop so the face stops repainting. The stopWatchShown flag is set by
 * showStopWatch and rewritten by resumeFromStopWatch and restartApp, and it decides whether the
 * next startApp shows the clock face or the stopwatch.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Clock MIDlet.
 */
public class Clock extends MIDlet implements CommandListener {

    /**
     * In MIDP a lower priority number marks a more important command, so Exit at 99 sorts after
     * the others while FullScreen at 1 comes first.
     */
    private Command exitCommand = new Command("Exit", Command.BACK, 99);

    private Command aboutCommand = new Command("About", Command.ITEM, 80);
    private Command testCommand = new Command("Test", Command.ITEM, 80);

    private Command propCommand = new Command("Prop", Command.ITEM, 79);

    private Command pauseCommand = new Command("Pause", Command.ITEM, 78);
    private Command fullScreenCommand = new Command("FullScreen", Command.BACK, 1);
    
    private Command continueCommand = new Command("Continue", Command.ITEM, 75);
    private Command centerCommand = new Command("Center", Command.ITEM, 74);
    private Command stopWatchCommand = new Command("StopWatch", Command.BACK, 4);
    private Command backCommand = new Command("Back", Command.BACK, 1);
    
    private Command preferencesCommand = new Command("Preferences", Command.ITEM, 82);
    
    public Command systemExitCommand = new Command("Exit", Command.SCREEN, 1);
    
    public ClockFaceCanvas mainForm;

    public AboutCanvas aboutForm;

    public RepaintThread controller;
    public StopwatchCanvas stopWatchScreen;
    private boolean restoring = false;    
    private boolean stopWatchShown = false;

    /**
     * The checks are separate ifs rather than else-if, and they compare commands by identity; any
     * command of type EXIT ends the app, whichever screen sends it.
     */
    public void commandAction(Command c, Displayable s) {

        if (c.getCommandType() == Command.EXIT)
            destroyApp(true);

        if (c == exitCommand)
            destroyApp(true);

        if (c == fullScreenCommand) {
            mainForm.toggleFullScreen();
        }

        if (c == aboutCommand) {
            RepaintThread.requestStop();
            aboutForm = new AboutCanvas(this);
        }

        if (c == testCommand) {
            RepaintThread.requestStop();
            TextField test = new TextField("Test [RGB] 0x", "", 6, TextField.ANY);
            test.setString("a1ff33");
        }

        // Pause and Continue swap places on the face, so only one of them is listed at a time.
        if (c == pauseCommand) {
            RepaintThread.requestStop();
            mainForm.removeCommand(pauseCommand);
            mainForm.addCommand(continueCommand);
        }

        if (c == continueCommand) {
            // startApp re-adds the main commands and starts a fresh RepaintThread while keeping
            // the existing mainForm object.
            startApp();
            mainForm.removeCommand(continueCommand);
            mainForm.addCommand(pauseCommand);

        }

        if (c == backCommand) {
            aboutForm = null;
            mainForm.setDisplay(Display.getDisplay(this));
            controller.toggle();
        }

        if (c == centerCommand) {
            mainForm.resetOrigin();
        }

        if (c == stopWatchCommand) {
            RepaintThread.requestStop();
            showStopWatch();
        }
        if (c == preferencesCommand) {
           RepaintThread.requestStop();
           showPreferences();
        }
    }
    
    public void showPreferences(){
        SettingsMenu menu =  new SettingsMenu("Preferences", List.IMPLICIT);        
        menu.open(this);
    }
    
    /**
     * Creates the StopwatchCanvas only once and then reuses it, resizing it before it becomes
     * current and starting its thread after the flag is set.
     */
    public void showStopWatch(){
        if (stopWatchScreen == null)
            stopWatchScreen = new StopwatchCanvas(this);
        stopWatchScreen.updateSize();
        Display.getDisplay(this).setCurrent(stopWatchScreen);
        stopWatchShown = true;
        stopWatchScreen.startThread();        
    }
    
    public void addMainCommands()
    {
        mainForm.addCommand(exitCommand);
        mainForm.addCommand(fullScreenCommand);
        mainForm.addCommand(aboutCommand);
        mainForm.addCommand(pauseCommand);
        mainForm.addCommand(centerCommand);
        mainForm.addCommand(stopWatchCommand);
        mainForm.addCommand(preferencesCommand);
        
    }
    /**
     * Removes the same seven commands that addMainCommands adds.
     */
    public void removeMainCommands()
    {
        mainForm.removeCommand(exitCommand);
        mainForm.removeCommand(fullScreenCommand);
        mainForm.removeCommand(aboutCommand);
        mainForm.removeCommand(pauseCommand);
        mainForm.removeCommand(centerCommand);
        mainForm.removeCommand(stopWatchCommand);
        mainForm.removeCommand(preferencesCommand);
        
    }
  
    /**
     * Runs at launch, on resume after pauseApp, and from the Continue, restartApp and
     * resumeFromStopWatch paths; each call on the face path makes a new RepaintThread and toggles
     * it.
     */
    public void startApp() {  
        if (!stopWatchShown){
		    if (mainForm == null) {
		            mainForm = new ClockFaceCanvas(this);
		    }
	        addMainCommands();
	        mainForm.setCommandListener(this);
	        mainForm.showCanvas();                
	        controller = new RepaintThread(mainForm);
	        controller.toggle();

        }else {
            showStopWatch();	
        }

    }


    /**
     * Dropping mainForm and stopWatchScreen makes startApp build a new face, and clearing the flag
     * sends it down the face path rather than the stopwatch path.
     */
    public void restartApp(){
        System.out.println("restartApp");
        mainForm = null;
        RepaintThread.requestStop();
        stopWatchShown = false;
        stopWatchScreen = null;
        startApp();

    }    
        
    /**
     * Halts the face repaint loop and, if a stopwatch exists, its thread, so nothing repaints
     * while paused.
     */
    public void pauseApp() {
        RepaintThread.requestStop();
        if (stopWatchScreen != null)
            stopWatchScreen.stopThread();
     }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();        
    }
        
    public void exitApp(){
        destroyApp(false);
        notifyDestroyed();
        
    }
    
    public void resumeFromStopWatch(){
        
        // A running stopwatch keeps the flag true so startApp reopens it; a stopped one sends
        // startApp back to the face.
        if (stopWatchScreen.isRunning())
            stopWatchShown = true;
        else
            stopWatchShown = false;
            
        startApp();
    }
}
