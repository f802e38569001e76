/*
 * Runs a stopwatch on an MIDP Canvas. A thread started by startThread recomputes the elapsed count
 * about every 100 ms while running and repaints synchronously, and repaints about every 200 ms
 * otherwise so the wall-clock text keeps moving. Commands, game keys, key names and screen taps
 * all lead into start, pause, reset and the lap methods. These adjust startTime and
 * accumulatedTime, the lap ring and the visible command set. paint does a full redraw when not
 * running or when forceFullRedraw is set, and otherwise calls drawFace. loadResources picks small
 * or large static layout metrics by screen width and slices the digit images before the
 * constructor derives margins from them.
 */
import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StopwatchCanvas extends Canvas implements CommandListener, Runnable {
    private static int digitMargin = 1;
    private static int dotSize = 2;
    private static int shadowDotSize = 1;
    private static int dotTopOffset = 3;
    private static int dotBottomOffset = 7;
    private static int shadowDotTopOffset = 2;
    private static int shadowDotBottomOffset = 5;
    private static int scale = 1;
    private static int rowOffset = 60;
    private static int secondRowOffset = 122;
    /**
     * Milliseconds per display unit, indexed like currentTimes: 0 is hundredths, 1 seconds, 2
     * minutes and 3 hours.
     */
    private static int[] unitMillis = {10, 1000, 60000, 3600000};
    /**
     * Indexed [skin][digit][variant]. skinIndex picks the skin from the stop style setting, and
     * the draw methods use variant 1 for the hundredths group and 0 for the rest.
     */
    private static Image[][][] digitImages;
    private static int digitWidth;
    private static int digitHeight;
    private static Image[][][] shadowDigitImages;
    private static int shadowDigitWidth;
    private static int shadowDigitHeight;
    private static Image stopIcon;
    /**
     * Next lapHistory slot to write. It is static, and reset leaves it where it is.
     */
    private static int historyIndex = 0;
    private static int skinIndex = 0;
    private static int skinCount = 3;
    private static int maxHistory = 8;
    private static int stopIconY;
    private static int clockY;
    private static int shadowClockY;
    private static Font currentFont;
    private static int fontHeight;
    private final Command startCommand;
    private final Command continueCommand;
    private final Command fullScreenCommand;
    private final Command stopCommand;
    private final Command resetCommand;
    private final Command backCommand;
    /**
     * The shown count in units of unitMillis. pause and start rely on it, because start rebuilds
     * accumulatedTime from these values.
     */
    private final int[] currentTimes = new int[4];
    private final int[] lapTimes = new int[4];
    /**
     * Four-slot ring of lap times. lapDeltaHistory holds, in the same slot, each lap's time since
     * the previous lap.
     */
    private final int[][] lapHistory = new int[4][4];
    private final int[][] lapDeltaHistory = new int[4][4];
    private final Clock clock;
    private final int leftMargin;
    private final int topMargin;
    /**
     * run keeps looping only while this still references the thread it runs on.
     */
    private Thread timerThread = null;
    private long startTime = 0;
    /**
     * While running, the count is now - startTime + accumulatedTime.
     */
    private long accumulatedTime = 0;
    private long lapTotal;
    private long previousLapTotal = 0;
    private long elapsedTime = 0;
    private volatile boolean running = false;
    private int lastKey;
    public Graphics graphics;
    /**
     * x offsets from leftMargin for the eight digits, ordered ones then tens of hundredths,
     * seconds, minutes and hours, so the hundredths sit at the right.
     */
    private int[] largeDigitX = {155, 136, 110, 91, 64, 45, 19, 0};
    private int[] largeDotX = {37, 82, 128};
    private int[] largeShadowX = {45, 35, 24, 14, 2, -8, -20, -30};
    private int[] largeShadowDotX = {-11, 11, 33};
    private int[] smallDigitX = {80, 70, 56, 46, 33, 23, 10, 0};
    private int[] smallDotX = {19, 42, 65};
    private int[] smallShadowX = {47, 40, 32, 25, 17, 10, 2, -5};
    private int[] smallShadowDotX = {8, 23, 38};
    private int[] digitX;
    private int[] dotX;
    private int[] shadowX;
    private int[] shadowDotX;
    private TimeZone timeZone;
    private int rawOffset;
    private int screenWidth;
    private int screenHeight;
    private int lastTick = -1;
    private Calendar startCalendar = null;
    private boolean forceSmall = false;
    private boolean smallLayout = true;
    /**
     * History rows lap = historyStart to historyEnd - 1 are drawn. The large layout widens this to
     * 0 to 3.
     */
    private int historyStart = 1;
    private int historyEnd = 3;
    private boolean fullScreen = false;
    private boolean pendingRedraw = false;
    private ClockSettings settings;
    private int iconWidth;
    private int rowX;
    private int timeFormat;
    /**
     * Makes the next paint do a full redraw even while running, so new lap rows appear.
     */
    private boolean forceFullRedraw = false;
    /**
     * Decides what toggleLap does. It is true after reset or toggleLap, and false after start,
     * pause or lapAndRestart.
     */
    private boolean paused = true;

    /**
     * loadResources has to run before the layout lines, since smallLayout, screenWidth,
     * digitHeight and stopIcon come from it.
     */
    public StopwatchCanvas(Clock clock) {
        this.timeZone = TimeZone.getDefault();
        this.loadResources();
        this.clock = clock;
        // Centres a digit row 90 px wide (small) or 170 px wide (large). A 240 px screen gives
        // leftMargin 35, and a 128 px one gives 19.
        if (smallLayout) {
            this.leftMargin = (this.screenWidth - 90) / 2;
            this.topMargin = 30;
        } else {
            this.leftMargin = (this.screenWidth - 170) / 2;
            this.topMargin = 50;
        }
        // Baseline from which the colon dots are lifted by dotTopOffset and dotBottomOffset.
        clockY = topMargin + digitHeight - dotSize;
        shadowClockY = topMargin + shadowDigitHeight - shadowDotSize;
        stopIconY = this.topMargin - stopIcon.getHeight() - 8;
        this.iconWidth = stopIcon.getWidth();
        this.rowX = (this.screenWidth - 90 * scale) / 2;
        // Only Back, FullScreen and Start are shown at first. start, pause and reset swap Stop,
        // Continue and Reset in and out.
        this.backCommand = new Command("Back", Command.BACK, 2);
        this.addCommand(this.backCommand);
        this.fullScreenCommand = new Command("FullScreen", Command.BACK, 4);
        this.addCommand(this.fullScreenCommand);
        this.startCommand = new Command("Start", Command.SCREEN, 1);
        this.addCommand(this.startCommand);
        this.stopCommand = new Command("Stop", Command.SCREEN, 1);
        this.resetCommand = new Command("Reset", Command.SCREEN, 1);
        this.continueCommand = new Command("Continue", Command.SCREEN, 1);
        this.setCommandListener(this);
    }

    /**
     * Re-reads the style and size but only clears the fullScreen flag. It does not call
     * setFullScreenMode, and the margins keep their constructor values.
     */
    public void updateSize() {
        skinIndex = this.settings.getStopStyle();
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        this.fullScreen = false;
    }

    /**
     * Runs inside the constructor before the layout fields are derived. The metrics and images it
     * writes are static, so they are shared by all instances.
     */
    public void loadResources() {
        this.settings = ClockSettings.getInstance(this.clock);
        skinIndex = this.settings.getStopStyle();
        this.timeFormat = this.settings.getBottomDateTimeFormat();
        this.rawOffset = this.timeZone.getRawOffset();
        byte[] stopIconData = new IconStorage("StopIcon").loadIcon();
        byte[] stopFontXData = new IconStorage("StopFontX").loadIcon();
        byte[] stopFontSData = new IconStorage("StopFontS").loadIcon();
        this.forceSmall = false;
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        String[] fontXPaths = {"/fontArialX.png", "/fontLcd1X.png", "/fontLcd2X.png"};
        String[] fontSPaths = {"/fontArialS.png", "/fontLcd1S.png", "/fontLcd2S.png"};
        String stopIconPath = "/stop.png";
        // The small layout is the default. A width over 170 switches the metrics below to the
        // large set at scale 2.
        this.digitX = this.smallDigitX;
        this.dotX = this.smallDotX;
        this.shadowX = this.smallShadowX;
        this.shadowDotX = this.smallShadowDotX;
        rowOffset = 22;
        if (this.forceSmall) {
            this.screenWidth = 120;
        }

        if (this.screenWidth > 170) {
            this.smallLayout = false;
            dotSize = 4;
            shadowDotSize = 2;
            dotTopOffset = 7;
            dotBottomOffset = 16;
            shadowDotTopOffset = 3;
            shadowDotBottomOffset = 8;
            scale = 2;
            digitMargin = 2;
            rowOffset = 35;
            secondRowOffset = 126;
            this.digitX = this.largeDigitX;
            this.dotX = this.largeDotX;
            this.shadowX = this.largeShadowX;
            this.shadowDotX = this.largeShadowDotX;
            // The large layout draws four history rows instead of two.
            this.historyStart = 0;
            this.historyEnd = 4;
        }

        digitImages = new Image[skinCount][10][2];

        int skin;
        int digit;
        int half;
        // Each font strip holds ten digits across and two rows, so a cell is width/10 by height/2.
        // A 200 by 60 strip gives 20 by 30 cells. digitWidth and digitHeight end up holding the
        // last skin's size.
        for(skin = 0; skin < skinCount; ++skin) {
            Image fontImage = ImageUtil.loadImage(fontXPaths[skin]);
            digitWidth = fontImage.getWidth() / 10;
            digitHeight = fontImage.getHeight() / 2;

            for(digit = 0; digit < 10; ++digit) {
                for(half = 0; half < 2; ++half) {
                    digitImages[skin][digit][half] = Image.createImage(fontImage, digit * digitWidth, 0, digitWidth, digitHeight, 0);
                }
            }
        }

        shadowDigitImages = new Image[skinCount][10][2];

        for(skin = 0; skin < skinCount; ++skin) {
            Image fontImage = ImageUtil.loadImage(fontSPaths[skin]);
            shadowDigitWidth = fontImage.getWidth() / 10;
            shadowDigitHeight = fontImage.getHeight() / 2;

            for(digit = 0; digit < 10; ++digit) {
                for(half = 0; half < 2; ++half) {
                    shadowDigitImages[skin][digit][half] = Image.createImage(fontImage, digit * shadowDigitWidth, 0, shadowDigitWidth, shadowDigitHeight, 0);
                }
            }
        }

        // A stored icon, when present, is used in place of the bundled /stop.png.
        if (stopIconData == null) {
            stopIcon = ImageUtil.loadImage(stopIconPath);
        } else {
            stopIcon = Image.createImage(stopIconData, 0, stopIconData.length);
        }

        // Custom stored fonts replace the third skin
        if (stopFontXData != null) {
            skin = 2;
            Image stopFontXImage = Image.createImage(stopFontXData, 0, stopFontXData.length);
            digitWidth = stopFontXImage.getWidth() / 10;
            digitHeight = stopFontXImage.getHeight() / 2;

            for(digit = 0; digit < 10; ++digit) {
                for(half = 0; half < 2; ++half) {
                    digitImages[skin][digit][half] = Image.createImage(digitWidth, digitHeight);
                    // The negative offset moves cell (digit, half) onto the origin of the small
                    // mutable image.
                    digitImages[skin][digit][half].getGraphics().drawImage(stopFontXImage, -digit * digitWidth, -half * digitHeight, Graphics.TOP | Graphics.LEFT);
                }
            }

            stopFontXImage = null;
            // A stored shadow font is used only when a stored large font is present too.
            if (stopFontSData != null) {
                int shadowSkin = 2;
                Image stopFontSImage = Image.createImage(stopFontSData, 0, stopFontSData.length);
                shadowDigitWidth = stopFontSImage.getWidth() / 10;
                shadowDigitHeight = stopFontSImage.getHeight() / 2;

                for(int shadowDigit = 0; shadowDigit < 10; ++shadowDigit) {
                    for(int shadowHalf = 0; shadowHalf < 2; ++shadowHalf) {
                        shadowDigitImages[shadowSkin][shadowDigit][shadowHalf] = Image.createImage(shadowDigitWidth, shadowDigitHeight);
                        shadowDigitImages[shadowSkin][shadowDigit][shadowHalf].getGraphics().drawImage(stopFontSImage, -shadowDigit * shadowDigitWidth, -shadowHalf * shadowDigitHeight, Graphics.TOP | Graphics.LEFT);
                    }
                }

                stopFontSImage = null;
            }
        }

    }

    /**
     * Each call makes a new thread. An older one ends at its next check, because timerThread no
     * longer points to it.
     */
    public void startThread() {
        this.timerThread = new Thread(this);
        this.timerThread.start();
    }

    public void stopThread() {
        this.timerThread = null;
    }

    public void run() {
        int idleDelay = 200;
        Thread thread = Thread.currentThread();

        // stopThread and the Back command end the loop by clearing timerThread, but the current
        // wait still finishes first.
        while(thread == this.timerThread) {
            int delay;
            // While not running the count is not recomputed, but repainting continues so the clock
            // text stays current.
            if (this.running) {
                this.updateElapsed();
                this.refresh();
                delay = 100;
            } else {
                this.refresh();
                delay = 200;
            }

            try {
                // wait must hold this object's monitor and releases it while sleeping, so the
                // synchronized methods are not blocked for the delay.
                synchronized(this) {
                    this.wait(delay);
                }
            } catch (InterruptedException ignored) {
                ;
            }
        }

    }

    /**
     * Splits the total from the largest unit down. For example, 3,723,450 ms gives hours 1,
     * minutes 2, seconds 3 and hundredths 45, so currentTimes becomes [45, 3, 2, 1].
     */
    private synchronized void updateElapsed() {
        long total = System.currentTimeMillis() - this.startTime + this.accumulatedTime;
        this.elapsedTime = total;

        for(int unit = 3; unit >= 0; --unit) {
            this.currentTimes[unit] = (int)(total / unitMillis[unit]);
            total %= unitMillis[unit];
        }

    }

    /**
     * While running, only drawFace runs, and it repaints the digit cells without clearing the
     * screen. The full path clears everything, then draws the logo, count, last lap, history rows
     * and clock text.
     */
    public void paint(Graphics graphics) {
        if (this.isRunning() && !this.forceFullRedraw) {
            this.drawFace(graphics);
        } else {
            this.forceFullRedraw = false;
            this.graphics = graphics;
            // Caches the font in the statics that drawCenteredText reads, so this has to come
            // before any text is drawn.
            currentFont = graphics.getFont();
            fontHeight = currentFont.getHeight();
            graphics.setColor(this.settings.getStopBackgroundColor());
            graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            this.drawLogo(graphics);
            this.drawDigits(graphics, this.currentTimes, 0, false);
            // The last lap's time sits 20 * scale px below the count.
            this.drawDigits(graphics, this.lapTimes, 20 * scale, false);

            for(int lap = this.historyStart; lap < this.historyEnd; ++lap) {
                // With four rows, historyIndex 2 gives slots 2, 3, 0, 1. The newest lap (slot 1)
                // takes the top row, because the y offset shrinks as lap grows. The small layout's
                // rows, laps 1 and 2, show the two newest slots of the four, 0 and 1.
                int slot = (historyIndex + lap + 4 - this.historyEnd) % 4;
                this.drawShadowDigits(graphics, this.lapHistory[slot], rowOffset + this.rowX, 40 * scale + 12 * scale * (this.historyEnd - 1 - lap));
                if (!this.smallLayout) {
                    // Delta rows are drawn only in the large layout, where historyEnd is 4. There,
                    // 3 - lap gives the same row as the lap column beside it.
                    this.drawShadowDigits(graphics, this.lapDeltaHistory[slot], secondRowOffset + this.rowX, 40 * scale + 12 * scale * (3 - lap));
                }
            }

            Calendar now = Calendar.getInstance(this.timeZone);
            if (!this.smallLayout) {
                // The large layout puts the current time 30 * scale px right of centre and the
                // start time 30 * scale px left of it. The small layout shows only the current
                // time, centred.
                this.drawCenteredText(graphics, this.formatTime(now), 30 * scale, 0, this.settings.getFont1Color());
                if (this.startCalendar != null) {
                    this.drawCenteredText(graphics, this.formatTime(this.startCalendar), -30 * scale, 0, this.settings.getFont2Color());
                }
            } else {
                this.drawCenteredText(graphics, this.formatTime(now), 0, 0, this.settings.getFont1Color());
            }
        }

    }

    /**
     * Passing skipFirst true leaves the ones digit of the hundredths blank while running, because
     * its cell is filled with background but no image is drawn. No full clear is needed, because
     * drawDigits fills each cell before drawing.
     */
    public void drawFace(Graphics graphics) {
        this.graphics = graphics;
        currentFont = graphics.getFont();
        fontHeight = currentFont.getHeight();
        graphics.setColor(this.settings.getStopBackgroundColor());
        this.drawDigits(graphics, this.currentTimes, 0, true);
        Calendar now = Calendar.getInstance(this.timeZone);
        if (!this.smallLayout) {
            this.drawCenteredText(graphics, this.formatTime(now), 30 * scale, 0, this.settings.getFont1Color());
            if (this.startCalendar != null) {
                this.drawCenteredText(graphics, this.formatTime(this.startCalendar), -30 * scale, 0, this.settings.getFont2Color());
            }
        } else {
            this.drawCenteredText(graphics, this.formatTime(now), 0, 0, this.settings.getFont1Color());
        }

    }

    /**
     * half 0 is the ones digit and half 1 the tens. In the small layout, seconds 37 draws 7 at
     * leftMargin + 56 and 3 at leftMargin + 46. The width and height come from the current skin's
     * image rather than from digitWidth.
     */
    private void drawDigits(Graphics graphics, int[] values, int yOffset, boolean skipFirst) {
        int width = digitImages[skinIndex][0][0].getWidth();
        int height = digitImages[skinIndex][0][0].getHeight();

        for(int group = 0; group < 4; ++group) {
            for(int half = 0; half < 2; ++half) {
                int digit = half == 0 ? values[group] % 10 : values[group] / 10;
                int variant = group > 0 ? 0 : 1;
                int xPos = this.leftMargin + this.digitX[group * 2 + half];
                graphics.setColor(this.settings.getStopBackgroundColor());
                graphics.fillRect(xPos, this.topMargin + yOffset, width, height);
                if (!skipFirst || group != 0 || half != 0) {
                    graphics.drawImage(digitImages[skinIndex][digit][variant], xPos, this.topMargin + yOffset, Graphics.TOP | Graphics.LEFT);
                }
            }

            // The colon dots are always black, with one pair between each two of the four groups,
            // so three pairs in all.
            graphics.setColor(0);
            if (group < 3) {
                int dotPos = this.leftMargin + this.dotX[group];
                graphics.fillRect(dotPos, clockY + yOffset - dotTopOffset, dotSize, dotSize);
                graphics.fillRect(dotPos, clockY + yOffset - dotBottomOffset, dotSize, dotSize);
            }
        }

    }

    /**
     * Draws no background, so it relies on the full redraw in paint having cleared the screen. A
     * delta turns negative when a restart has zeroed the count since the previous lap. Java's %
     * and / keep the sign, so -37 gives -7 and -3, which are drawn as 7 and 3 with the sign
     * dropped.
     */
    private void drawShadowDigits(Graphics graphics, int[] values, int xOffset, int yOffset) {
        for(int group = 0; group < 4; ++group) {
            for(int half = 0; half < 2; ++half) {
                int value = half == 0 ? values[group] % 10 : values[group] / 10;
                int absValue = value > 0 ? value : -value;
                int variant = group > 0 ? 0 : 1;
                int xPos = xOffset + this.shadowX[group * 2 + half];
                graphics.drawImage(shadowDigitImages[skinIndex][absValue][variant], xPos, this.topMargin + yOffset, Graphics.TOP | Graphics.LEFT);
            }

            graphics.setColor(0);
            if (group < 3) {
                int dotPos = xOffset + this.shadowDotX[group];
                graphics.fillRect(dotPos, shadowClockY + yOffset - shadowDotTopOffset, shadowDotSize, shadowDotSize);
                graphics.fillRect(dotPos, shadowClockY + yOffset - shadowDotBottomOffset, shadowDotSize, shadowDotSize);
            }
        }

    }

    private void drawLogo(Graphics graphics) {
        // Centred, 8 px from the top.
        graphics.drawImage(stopIcon, this.screenWidth / 2, 8, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Back clears timerThread so run exits, then hands control to the clock. FullScreen is tested
     * outside the chain.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == this.startCommand || command == this.continueCommand) {
            this.start();
        } else if (command == this.stopCommand) {
            this.pause();
        } else if (command == this.resetCommand) {
            this.reset();
        } else if (command == this.backCommand) {
            this.timerThread = null;
            this.clock.resumeFromStopWatch();
        }

        if (command == this.fullScreenCommand) {
            this.toggleFullScreen();
        }

    }

    /**
     * The game actions map up and fire to pause, left to reset, right to start and down to a lap.
     * The key-name checks below also run for the same press: "7" calls toggleLap and "9" calls
     * lapAndRestart.
     */
    public void keyPressed(int keyCode) {
        this.lastKey = keyCode;
        String keyName = this.getKeyName(keyCode);
        switch(this.getGameAction(keyCode)) {
        case Canvas.UP:
        case Canvas.KEY_STAR:
        case Canvas.KEY_NUM1:
        case Canvas.KEY_NUM2:
            this.pause();
            break;
        case Canvas.LEFT:
        case Canvas.KEY_NUM4:
            this.reset();
            break;
        case Canvas.RIGHT:
        case Canvas.KEY_NUM6:
            this.start();
            break;
        case Canvas.DOWN:
        case Canvas.KEY_NUM8:
            this.recordLap();
            break;
        case Canvas.FIRE:
        case Canvas.KEY_NUM5:
            this.pause();
            break;
        case Canvas.KEY_NUM7:
            this.toggleFullScreen();
            break;
        default:
            break;
        }

        System.out.println("keyPressed: " + keyName);
        if (keyName.compareTo("7") == 0) {
            this.toggleLap();
        }

        if (keyName.compareTo("9") == 0) {
            this.lapAndRestart();
        }

    }

    /**
     * Taps act only when the stop pointer setting is on.
     */
    public void pointerPressed(int pointerX, int pointerY) {
        if (this.settings.isStopPointer()) {
            this.handlePointer(pointerX, pointerY);
        }

    }

    /**
     * Converts the shown count back to milliseconds, so [45, 3, 2, 1] gives 450 + 3000 + 120000 +
     * 3600000 = 3,723,450. It stores the lap as the last lap and in the current ring slot, then
     * splits the difference from the previous lap the same way updateElapsed does. It reads
     * currentTimes as last computed, so callers that want the exact moment call updateElapsed
     * first.
     */
    private void recordLap() {
        this.lapTotal = 0L;
        this.forceFullRedraw = true;

        int unit;
        for(unit = 0; unit < 4; ++unit) {
            this.lapTotal += this.currentTimes[unit] * unitMillis[unit];
            this.lapTimes[unit] = this.currentTimes[unit];
            this.lapHistory[historyIndex][unit] = this.currentTimes[unit];
        }

        long remainder = this.lapTotal - this.previousLapTotal;

        for(unit = 3; unit >= 0; --unit) {
            this.lapDeltaHistory[historyIndex][unit] = (int)(remainder / unitMillis[unit]);
            remainder %= unitMillis[unit];
        }

        this.previousLapTotal = this.lapTotal;
        // Advances the ring and wraps after four laps, so the oldest slot is overwritten next.
        historyIndex = (historyIndex + 1) % 4;
    }

    /**
     * A last updateElapsed fixes the count at this moment, and start later resumes from it. paused
     * becomes false, so a later toggleLap records a lap rather than starting.
     */
    private void pause() {
        this.paused = false;
        if (this.isRunning()) {
            this.updateElapsed();
        }

        this.setRunning(false);
        this.addCommand(this.backCommand);
        this.removeCommand(this.stopCommand);
        this.addCommand(this.continueCommand);
        this.addCommand(this.resetCommand);
        this.refresh();
    }

    /**
     * With paused false (after start, pause or lapAndRestart), it stops, records a lap, zeroes the
     * count and offers Start. With paused true (after reset or a previous toggleLap), it only
     * starts.
     */
    private void toggleLap() {
        System.out.println("handleAlice 1 " + this.paused + " " + this.isRunning());
        if (!this.paused) {
            if (this.isRunning()) {
                this.updateElapsed();
            }

            this.setRunning(false);
            this.recordLap();
            this.restart();
            this.addCommand(this.backCommand);
            this.removeCommand(this.stopCommand);
            this.addCommand(this.startCommand);
            this.addCommand(this.resetCommand);
            this.refresh();
            this.paused = true;
        } else {
            this.start();
        }

        System.out.println("handleAlice 2 " + this.paused + " " + this.isRunning());
    }

    /**
     * Records the lap, zeroes the count and starts again. start sums the zeroed currentTimes, so
     * accumulatedTime becomes 0 and timing begins afresh.
     */
    private void lapAndRestart() {
        System.out.println("handleAlice 3 " + this.paused + " " + this.isRunning());
        if (this.isRunning()) {
            this.updateElapsed();
        }

        this.recordLap();
        this.restart();
        this.start();
        this.refresh();
        this.paused = false;
        System.out.println("handleAlice 4 " + this.paused + " " + this.isRunning());
    }

    /**
     * Zeroes the count only. Running state, commands and lap history are left as they are. It
     * locks out updateElapsed, so the timer thread cannot write the old count back meanwhile.
     */
    private synchronized void restart() {
        this.startTime = System.currentTimeMillis();
        this.startCalendar = Calendar.getInstance(this.timeZone);
        this.accumulatedTime = 0L;

        for(int unit = 0; unit < 4; ++unit) {
            this.currentTimes[unit] = 0;
        }

        this.refresh();
    }

    /**
     * Clears the count, the last lap, both history rings and the lap totals, but changes neither
     * running nor historyIndex. If the watch is running, the count carries on from zero.
     */
    private void reset() {
        this.paused = true;
        this.forceFullRedraw = true;
        this.startTime = System.currentTimeMillis();
        this.startCalendar = Calendar.getInstance(this.timeZone);
        this.accumulatedTime = 0L;
        this.removeCommand(this.resetCommand);
        this.removeCommand(this.continueCommand);
        this.addCommand(this.startCommand);

        for(int unit = 0; unit < 4; ++unit) {
            this.currentTimes[unit] = 0;
            this.lapTimes[unit] = 0;

            for(int history = 0; history < 4; ++history) {
                this.lapHistory[history][unit] = 0;
                this.lapDeltaHistory[history][unit] = 0;
            }
        }

        this.lapTotal = 0L;
        this.previousLapTotal = 0L;
        this.refresh();
    }

    /**
     * serviceRepaints blocks until the paint is done, so on the timer thread each tick finishes
     * drawing before it waits.
     */
    private void refresh() {
        this.repaint(0, 0, this.screenWidth, this.screenHeight);
        this.serviceRepaints();
    }

    /**
     * Resumes rather than restarts: startTime becomes now and accumulatedTime becomes the shown
     * count. For example, [45, 3, 2, 1] gives 3,723,450 ms, so paused time is left out and
     * anything below 10 ms is dropped. startCalendar also moves to now, so the large layout's
     * start time shows the last resume.
     */
    private void start() {
        this.paused = false;
        this.startTime = System.currentTimeMillis();
        this.startCalendar = Calendar.getInstance(this.timeZone);
        this.removeCommand(this.backCommand);
        this.removeCommand(this.startCommand);
        this.removeCommand(this.continueCommand);
        this.removeCommand(this.resetCommand);
        this.addCommand(this.stopCommand);
        this.accumulatedTime = 0L;

        for(int unit = 0; unit < 4; ++unit) {
            this.accumulatedTime += this.currentTimes[unit] * unitMillis[unit];
        }

        this.setRunning(true);
        this.refresh();
    }

    /**
     * running is volatile, so the timer thread sees the change at its next check.
     */
    private synchronized void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Reads the fields of a calendar already in timeZone and asks timeZone for its offset at that
     * date and time. TimeFormatter receives that offset together with the timeFormat setting.
     */
    private String formatTime(Calendar calendar) {
        int millis = calendar.get(Calendar.MILLISECOND);
        int seconds = calendar.get(Calendar.SECOND);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        // Era 1 is AD. The month is passed back 0-based, and the time of day in milliseconds.
        int offset = this.timeZone.getOffset(1, year, month - 1, dayOfMonth, dayOfWeek, ((hours * 60 + minutes) * 60 + seconds) * 1000 + millis);
        return TimeFormatter.formatTime(hours, minutes, seconds, this.timeFormat, offset);
    }

    /**
     * The text is centred, then shifted by offsetX, with its top at screenHeight - fontHeight +
     * offsetY, which is the bottom line. On a 240 px screen, 60 px of text starts at x 90. It
     * reads the static font set in paint or drawFace.
     */
    private void drawCenteredText(Graphics graphics, String text, int offsetX, int offsetY, int color) {
        // The background box is 2 px wider on each side than the text.
        int textWidth = currentFont.stringWidth(text);
        graphics.setColor(this.settings.getStopBackgroundColor());
        graphics.fillRect((this.screenWidth - textWidth) / 2 - 2 + offsetX, this.screenHeight - fontHeight + offsetY, textWidth + 4, fontHeight);
        graphics.setFont(currentFont);
        graphics.setColor(color);
        graphics.drawString(text, (this.screenWidth - textWidth) / 2 + offsetX, this.screenHeight - fontHeight + offsetY, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Re-reads the size because full-screen mode changes it. Only code that reads screenWidth and
     * screenHeight follows the change, while the margins stay as built.
     */
    public void toggleFullScreen() {
        this.fullScreen = !this.fullScreen;
        this.setFullScreenMode(this.fullScreen);
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
    }

    /**
     * ImageUtil.computePosition maps the tap, with grid arguments 3 and 3, to a position number.
     * Position 8 toggles between start and pause, and positions 3, 2, 7, 6 and 5 call full screen,
     * reset, recordLap, toggleLap and lapAndRestart.
     */
    private void handlePointer(int pointerX, int pointerY) {
        int position = ImageUtil.computePosition(pointerX, pointerY, this.screenWidth, this.screenHeight, 3, 3);
        if (position == 3) {
            this.toggleFullScreen();
        }

        if (position == 8) {
            if (this.isRunning()) {
                this.pause();
            } else {
                this.start();
            }
        }

        if (position == 2) {
            this.reset();
        }

        if (position == 7) {
            this.recordLap();
        }

        if (position == 6) {
            this.toggleLap();
        }

        if (position == 5) {
            this.lapAndRestart();
        }

    }
}
