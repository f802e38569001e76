/*
 * Draws an about screen of ten centred text lines, rebuilt on every paint from application
 * properties, memory figures, screen size, time-zone offsets and the last key pressed. The Back
 * command hands control back, and Update opens a URL. The fire or 5 key and a tap on position 4
 * send the about URL to platformRequest. paint stores the Graphics, font and clip size in fields
 * that drawCenteredLine then reads, so drawCenteredLine only works during a paint call.
 */
import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shows app properties, time zone, memory and screen size. run() exits the app 4 seconds after a
 * platform request whose call returned true, as the platform then needs the app to exit first.
 */
public class AboutCanvas extends Canvas implements CommandListener, Runnable {

    /**
     * Set from the clip on each paint; drawCenteredLine centres text against this height and
     * clipWidth.
     */
    public int clipHeight;

    public int clipWidth;

    /**
     * Canvas size captured once in the constructor; pointerPressed hit-tests against these values,
     * not the size at the time of the tap.
     */
    public int canvasHeight;

    public int canvasWidth;

    /**
     * Replaced in paint by the X-About-Url property; keyPressed and pointerPressed pass whatever
     * it holds to testPlatformRequest.
     */
    private String aboutUrl = "yyy";

    private Command backCommand = new Command("Back", Command.BACK, 1);
    private Clock midlet = null;
    private Display display = null;
    private Font font;
    private int fontHeight;
    /**
     * Graphics, font and fontHeight are saved by paint so drawCenteredLine can use them without
     * parameters; they only hold meaningful values inside a paint call.
     */
    private Graphics g;
    /**
     * Last key description from keyPressed, drawn as the bottom line; "-" until a key is pressed.
     */
    private String statusLine = "-";
    private Thread updateThread = null;

    private Command updateCommand = new Command("Update", Command.SCREEN, 1);
    /**
     * Overwritten from the X-Update-Url property each time Update is chosen.
     */
    private String updateUrl = "xxx";

    private Command websiteCommand = new Command("www.examplevendor.example", Command.SCREEN, 1);

    /**
     * Makes itself current through the MIDlet's Display, so constructing the object is what opens
     * the screen.
     */
    public AboutCanvas(Clock clock) {

        display = Display.getDisplay(clock);
        midlet = clock;

        canvasWidth = getWidth();
        canvasHeight = getHeight();

        addCommand(backCommand);
        addCommand(updateCommand);
        setCommandListener(this);

        display.setCurrent(this);
    }

    public void commandAction(Command pCommand, Displayable pDisplayable) {

        if (pCommand == backCommand) {
            // Control is handed back by calling midlet.startApp(); updateCommand stays attached.
            removeCommand(backCommand);
            midlet.startApp();
        }

        if (pCommand == updateCommand) {
            try {
                updateUrl = midlet.getAppProperty("X-Update-Url");

                // When platformRequest returns true, an alert shows for 4 seconds and a thread
                // exits the app after the same delay.
                if (midlet.platformRequest(updateUrl)) {
                    Alert info = new Alert("Close Clock",
                            "Opens Web Browser\n Clock will shut down\n Parallel Operation not possible on this Device\n", null, AlertType.INFO);
                    info.setTimeout(4000);
                    display.setCurrent(info, this);
                    updateThread = new Thread(this);
                    updateThread.start();
                }

            } catch (ConnectionNotFoundException ex) {
                // Failures are only logged; the about screen stays current and the app keeps
                // running, as it also does when platformRequest returns false.
                System.out.println("mUpdateCommand 1" + ex.getMessage());
            } catch (Exception ex) {
                System.out.println("mUpdateCommand 2" + ex.getMessage());
            }
        }

    }

    public void paint(Graphics pGraphics) {

        g = pGraphics;

        int clipX = g.getClipX();
        int clipY = g.getClipY();
        clipWidth = g.getClipWidth();
        clipHeight = g.getClipHeight();

        int width = getWidth();
        int height = getHeight();

        g.setColor(0x00FFFFFF);
        // Only the clip rectangle is cleared, and the text is later positioned against the same
        // clip size.
        g.fillRect(clipX, clipY, clipWidth, clipHeight);

        font = g.getFont();
        fontHeight = font.getHeight();

        // Get Properties
        String midletName = midlet.getAppProperty("MIDlet-Name");
        String midletVersion = midlet.getAppProperty("MIDlet-Version");
        String midletFooter = midlet.getAppProperty("Implementation-Creation");
        aboutUrl = midlet.getAppProperty("X-About-Url");

        // Fixed properties
        String vendorUrl = "www.examplevendor.example";

        // Collecting garbage before reading the heap figures makes FM reflect memory after
        // unreachable objects are freed.
        System.gc();

        // Query memory values
        Runtime rt = Runtime.getRuntime();

        long freeMemory = rt.freeMemory();
        long totalMemory = rt.totalMemory();
        System.gc();

        String wh = "Screen WxH: " + width + "x" + height;
        String fmtm = "FM: " + freeMemory + " TM: " + totalMemory;

        // Timezone info
        TimeZone dft = TimeZone.getDefault();
        String timeZoneInfo = "TZ: " + dft.getID() + "; DST: " + dft.useDaylightTime();

        Calendar sysTime = Calendar.getInstance(dft);
        int milli = sysTime.get(Calendar.MILLISECOND);
        int hour = sysTime.get(Calendar.HOUR_OF_DAY);
        int minute = sysTime.get(Calendar.MINUTE);
        int day = sysTime.get(Calendar.DATE);
        int month = sysTime.get(Calendar.MONTH) + 1;
        int year = sysTime.get(Calendar.YEAR);
        int day_of_week = sysTime.get(Calendar.DAY_OF_WEEK);

        // Passes era 1 (AD in the Gregorian calendar), the zero-based month, and milliseconds
        // since midnight; at 14:30:05.250 that is ((14*60+30)*60+5)*1000+250 = 52205250. The
        // result includes any daylight saving in effect, so it can differ from the raw offset
        // shown beside it.
        int offset = dft.getOffset(1, year, month - 1, day, day_of_week,
                ((hour * 60 + minute) * 60 + sysTime.get(Calendar.SECOND)) * 1000 + milli);
        String eff = "Off: " + offset + " Raw:" + dft.getRawOffset();

        // Draw
        g.setColor(0x000000FF);
        g.setFont(font);
        // Lines are numbered 4 down to -5, ten in all, each drawn one font height below the
        // previous one.
        int line = 4;
        drawCenteredLine(line--, midletName + " v" + midletVersion);
        drawCenteredLine(line--, midletFooter);
        drawCenteredLine(line--, vendorUrl);
        drawCenteredLine(line--, "(c) Examplevendor AG");
        drawCenteredLine(line--, "-----------");
        // Header lines above are blue; the diagnostic lines below are black.
        g.setColor(0x00000000);
        drawCenteredLine(line--, timeZoneInfo);
        drawCenteredLine(line--, eff);
        drawCenteredLine(line--, fmtm);
        drawCenteredLine(line--, wh);
        drawCenteredLine(line--, statusLine);
    }

    /**
     * The 4000 ms sleep matches the alert's timeout, so the alert runs its full time before
     * exitApp; an interrupt or other exception is logged and the app is then not exited.
     */
    public void run() {
        try {
            Thread.sleep(4000);
            midlet.exitApp();
        } catch (Exception ex) {
            System.out.println("mUpdateCommand 4" + ex.getMessage());
        }
    }

    public void keyPressed(int pKeyCode) {

        String keyName = getKeyName(pKeyCode);
        statusLine = "Keycode: " + pKeyCode + "; Name: " + keyName + ";";

        // FIRE is matched by its game action and key 5 by its key code, since phones such as
        // MicroEmulator's give key 5 no game action.
        switch (pKeyCode == Canvas.KEY_NUM5 ? pKeyCode : getGameAction(pKeyCode)) {
            case Canvas.FIRE:
            case Canvas.KEY_NUM5:
                testPlatformRequest(aboutUrl);
                break;
        }

        // Repaints so the new statusLine appears.
        repaint();
    }

    public void pointerPressed(int pX, int pY) {

        // Only index 4 from ImageUtil.computePosition on a 3 by 3 split opens the about URL; other
        // taps do nothing and, unlike keyPressed, cause no repaint.
        int nIndex = ImageUtil.computePosition(pX, pY, canvasWidth, canvasHeight, 3, 3);
        switch (nIndex) {
            case 4:
                testPlatformRequest(aboutUrl);
                break;
        }
    }

    private void drawCenteredLine(int n, String text) {
        int strWidth = font.stringWidth(text);
        g.drawString(text, (clipWidth - strWidth) / 2, (clipHeight - (1 + n * 2) * fontHeight) / 2, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Same request, alert and exit thread as the Update command, but for the given URL, which is
     * logged first.
     */
    private void testPlatformRequest(String pUrl) {

        // Check the access to the platform (Browser)
        try {
            System.out.println("testPlatformRequest 0: " + pUrl);
            if (midlet.platformRequest(pUrl)) {
                Alert info = new Alert("Close Clock",
                        "Opens Web Browser\n Clock will shut down\n Parallel Operation not possible on this Device\n", null, AlertType.INFO);
                info.setTimeout(4000);
                display.setCurrent(info, this);
                updateThread = new Thread(this);
                updateThread.start();
            }
        } catch (ConnectionNotFoundException ex) {
            System.out.println("testPlatformRequest 1" + ex.getMessage());
        } catch (Exception ex) {
            System.out.println("testPlatformRequest 2" + ex.getMessage());
        }
    }
}
