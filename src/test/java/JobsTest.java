/*
 * Drives the running Clock MIDlet with one test per job, using the base class's fire, press, tap,
 * select and page helpers. Each test then checks the outcome in up to three ways: fields read
 * directly or by reflection, pixels rendered off-screen by paint, and values read back from the
 * record stores. The static helpers here (paint, count, millis) turn a screen or a stopwatch time
 * into numbers a test can compare, and RulesTest reuses paint and count. Settings changed through
 * settings() live in memory and reach the face only through restart or Save Pref.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;


import org.junit.Test;
import org.microemu.MIDletBridge;

/** One test a job of shared/jobs.md, through the running MIDlet. */
public class JobsTest extends ClockTestBase {

    /**
     * Renders one frame off-screen by invoking the protected paint through reflection, on the test
     * thread rather than the event thread, into a mutable image the size of the canvas. Pixels
     * come back row by row with the canvas width as scan length, so the pixel at (x, y) sits at
     * index y * width + x.
     */
    static int[] paint(Canvas canvas) throws Exception {
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        Method paint = Canvas.class.getDeclaredMethod("paint", Graphics.class);
        paint.setAccessible(true);
        paint.invoke(canvas, image.getGraphics());
        int[] pixels = new int[canvas.getWidth() * canvas.getHeight()];
        image.getRGB(pixels, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
        return pixels;
    }

    /**
     * The mask drops the alpha byte, so a pixel 0xff00ff00 from getRGB matches rgb 0x00ff00.
     */
    static int count(int[] pixels, int rgb) {
        int n = 0;
        for (int p : pixels)
            if ((p & 0xffffff) == rgb)
                n++;
        return n;
    }

    /**
     * Converts a stopwatch time array of hundredths, seconds, minutes and hours into milliseconds;
     * for example {50, 2, 0, 0} gives 500 + 2000 = 2500.
     */
    static long millis(int[] t) {
        return t[0] * 10L + t[1] * 1000L + t[2] * 60000L + t[3] * 3600000L;
    }

    /** The download's status once it has finished or failed. */
    static String status(ImageDownloadForm download) throws InterruptedException {
        // Polls for up to 10 s (100 x 100 ms). The single letter f matches both "finished" and
        // "failed: ...". If neither appears in time, the status shown is returned anyway and the
        // caller's assertion reports it.
        for (int i = 0; i < 100 && !download.statusField.getString().startsWith("f"); i++)
            Thread.sleep(100);
        return download.statusField.getString();
    }

    /**
     * Polls for up to 8 s until the bridge's current MIDlet is no longer this Clock, then fails if
     * it still is.
     */
    void waitForExit() throws InterruptedException {
        for (int i = 0; i < 80 && MIDletBridge.getCurrentMIDlet() == clock; i++)
            Thread.sleep(100);
        assertNotSame(clock, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void clockFaceDrawsHandsDateAndSplashFromTheSettings() throws Exception {
        // Settings are changed in memory and take effect only through restart, which rebuilds the
        // face.
        ClockSettings s = settings();
        s.setBackgroundColor(0x000000);
        s.setFont1Color(0x00ff00);
        s.setColorSecond(0xff0000);
        s.setWidthSecond(2);
        s.setJumpStyle(1);
        s.setClockStyle(1);
        s.setSubPict(4);
        s.setAnalogDate(1);
        restart();
        assertNull(face.errorMessage);
        // With setSubPict(4), the hands icon count, the face is expected to hold four hand frames.
        assertEquals(4, face.handFrames.length);
        // Index of the pixel at x = width / 4 + 1, y = height / 4 + 1; on a 176 x 208 canvas that
        // is 176 x 53 + 45 = 9373.
        int box = face.getWidth() * (face.getHeight() / 4 + 1) + face.getWidth() / 4 + 1;
        // A frameCount of 0 means the first paints, where the splash box is drawn; 20 is past
        // them.
        face.frameCount = 0;
        int[] first = paint(face);
        // the splash box, white on the black background, in the first paints
        assertEquals(0xffffff, first[box] & 0xffffff);
        // the bottom date and time line in Font 1 colour
        assertTrue(count(first, 0x00ff00) > 0);
        face.frameCount = 20;
        int[] wheel = paint(face);
        assertNotEquals(0xffffff, wheel[box] & 0xffffff);
        // Setting clockStyle on the field skips restart, so the same frames and hand settings are
        // painted in the standard style.
        face.clockStyle = 0;
        int[] standard = paint(face);
        // four second hands in the Big wheel style, one in the standard style
        assertTrue(count(wheel, 0xff0000) > 2 * count(standard, 0xff0000));
        assertNull(face.errorMessage);
    }

    @Test
    public void fullScreenByCommandKeySevenTwiceTapsAndFire() throws Exception {
        // The height before any full-screen change, used as the reference for every check below.
        int height = face.getHeight();
        fire("FullScreen");
        assertTrue(face.getHeight() > height);
        fire("FullScreen");
        assertEquals(height, face.getHeight());

        // Two presses of 7 enter full screen and clear the soft-key commands; one further press
        // leaves it and brings them back.
        press(face, Canvas.KEY_NUM7, Canvas.KEY_NUM7);
        assertEquals("", labels(face));
        assertTrue(face.getHeight() > height);
        press(face, Canvas.KEY_NUM7);
        assertTrue(labels(face).contains("Exit;"));
        assertEquals(height, face.getHeight());

        // The same two-then-one pattern holds for taps in the left sixth of the face at mid
        // height.
        tap(face, face.getWidth() / 6, face.getHeight() / 2);
        tap(face, face.getWidth() / 6, face.getHeight() / 2);
        assertEquals("", labels(face));
        tap(face, face.getWidth() / 6, face.getHeight() / 2);
        assertTrue(labels(face).contains("StopWatch;"));
        // a tap elsewhere does not count
        tap(face, face.getWidth() / 2, face.getHeight() / 2);
        tap(face, face.getWidth() / 2, face.getHeight() / 2);
        assertTrue(labels(face).contains("StopWatch;"));

        // FIRE twice before the next paint
        press(face, face.getKeyCode(Canvas.FIRE), face.getKeyCode(Canvas.FIRE));
        // press sends both key codes in one event-thread task, so no paint runs between them.
        assertTrue(face.fullScreen);
    }

    @Test
    public void arrowKeysMoveTheDialAndCenterPutsItBack() throws Exception {
        // The dial's origin before moving; each arrow key shifts it by 5 pixels.
        int x = face.originX;
        int y = face.originY;
        press(face, face.getKeyCode(Canvas.UP));
        assertEquals(y - 5, face.originY);
        press(face, face.getKeyCode(Canvas.DOWN));
        press(face, face.getKeyCode(Canvas.DOWN));
        assertEquals(y + 5, face.originY);
        // the 19th step left from the centre passes the left edge and comes in from the right
        for (int i = 0; i < 19; i++)
            press(face, face.getKeyCode(Canvas.LEFT));
        // Eighteen steps reach x - 90. The expected x - 90 + width means the wrapping 19th step
        // shifts by one full width in place of the 5-pixel step.
        assertEquals(x - 90 + face.getWidth(), face.originX);
        fire("Center");
        assertEquals(x, face.originX);
        assertEquals(y, face.originY);
    }

    @Test
    public void pauseStopsTheRepaintAndContinueResumesIt() throws Exception {
        // The current repaint thread is kept here because Continue starts a new one, and
        // clock.controller then refers to that one.
        RepaintThread loop = clock.controller;
        fire("Pause");
        // Waits up to 2 s for the old loop to end after Pause.
        loop.join(2000);
        assertFalse(loop.isAlive());
        assertTrue(labels(face).contains("Continue;"));
        assertFalse(labels(face).contains("Pause;"));
        fire("Continue");
        assertTrue(clock.controller.isAlive());
        assertTrue(labels(face).contains("Pause;"));
        assertFalse(labels(face).contains("Continue;"));
        // the phone pauses and resumes Clock while a page's new frame counts are not yet saved
        page("Face & Icons Download");
        text("Hands Icon <n> (-> Help)").setString("8");
        text("Face Icon <n> (-> Help)").setString("3");
        fire("Back");
        waitFor(List.class);
        // pauseApp and startApp run back to back in one event-thread task, while the 8 and 3 are
        // still held only in the page's fields.
        ui(() -> {
            clock.pauseApp();
            clock.startApp();
        });
        // No assertion follows: the test passes as long as two paints with jumpStyle 1 throw
        // nothing after the resume.
        face.jumpStyle = 1;
        paint(face);
        paint(face);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        fire("Exit");
        waitForExit();
    }

    @Test
    public void aboutEchoesKeysAndBackReturnsToTheFace() throws Exception {
        fire("About");
        AboutCanvas about = waitFor(AboutCanvas.class);
        // Polls up to 2 s while aboutUrl still reads "yyy", until it holds another value.
        for (int i = 0; i < 40 && "yyy".equals(field(about, "aboutUrl")); i++)
            Thread.sleep(50);
        assertEquals("http://localhost/clock/about", field(about, "aboutUrl"));
        // name, version, creation line and vendor in blue, from the descriptor
        assertTrue(count(paint(about), 0x0000ff) > 0);
        press(about, Canvas.KEY_NUM1);
        // Key code 49 is the character code of '1'.
        assertEquals("Keycode: 49; Name: 1;", field(about, "statusLine"));
        // A tap in the top-left corner leaves the About screen shown.
        tap(about, 1, 1);
        assertSame(about, current());
        fire("Back");
        // Back returns to the very same face instance, not a restarted one.
        assertSame(face, waitFor(ClockFaceCanvas.class));
    }

    @Test
    public void aboutKeyFiveAsksThePlatformAndStaysWhenTheBrowserRunsBeside() throws Exception {
        fire("About");
        final AboutCanvas about = waitFor(AboutCanvas.class);
        paint(about);
        Vector<String> asked = new Vector<String>();
        // With every platformRequest answered false, key 5 asks once for the about URL, and the
        // MIDlet is not told it must exit.
        platform(false, asked, () -> press(about, Canvas.KEY_NUM5));
        assertEquals("[http://localhost/clock/about]", asked.toString());
        // The 200 ms pause gives any screen change time to happen before the check that About is
        // still shown.
        Thread.sleep(200);
        assertSame(about, current());
    }

    @Test
    public void aboutUpdateShowsTheAlertAndExitsWhenThePlatformNeedsIt() throws Exception {
        fire("About");
        waitFor(AboutCanvas.class);
        Vector<String> asked = new Vector<String>();
        // An answer of true tells Clock that the platform needs it to exit. waitForExit runs
        // inside the action, so the proxy is still installed while the MIDlet ends.
        platform(true, asked, () -> {
            fire("Update");
            waitFor(Alert.class);
            waitForExit();
        });
        assertEquals("[http://localhost/clock/update]", asked.toString());
    }

    @Test
    public void stopwatchCountsTakesLapsStopsAndGoesBack() throws Exception {
        // Set in memory without a restart; the stopwatch screen opened next is expected to paint
        // with it.
        settings().setStopBackgroundColor(0x00ff00);
        fire("StopWatch");
        StopwatchCanvas watch = waitFor(StopwatchCanvas.class);
        // Index width - 1 is the top-right pixel of row 0.
        assertEquals(0x00ff00, paint(watch)[watch.getWidth() - 1] & 0xffffff);
        assertEquals(3, labels(watch).split(";").length);
        assertTrue(labels(watch).contains("Start;"));
        // The slot of the four-slot lap ring that the next lap goes into; later laps use (first +
        // k) % 4.
        int first = (Integer) field(watch, "historyIndex");
        fire("Start");
        assertTrue(watch.isRunning());
        // Back is withheld while the watch runs.
        assertFalse(labels(watch).contains("Back;"));
        Thread.sleep(300);
        press(watch, watch.getKeyCode(Canvas.DOWN));
        Thread.sleep(300);
        // a tap in the bottom-centre ninth takes a lap too
        tap(watch, watch.getWidth() / 2, watch.getHeight() * 5 / 6);
        // Read after both laps; each lap's delta is its time minus the previous lap's time.
        int[][] laps = (int[][]) field(watch, "lapHistory");
        int[][] deltas = (int[][]) field(watch, "lapDeltaHistory");
        long lap1 = millis(laps[first]);
        long lap2 = millis(laps[(first + 1) % 4]);
        assertTrue(lap1 > 0);
        assertTrue(lap2 > lap1);
        assertEquals(lap2 - lap1, millis(deltas[(first + 1) % 4]));

        fire("Stop");
        assertFalse(watch.isRunning());
        // After Stop the shown time is at least the last lap, since counting went on past it.
        long shown = millis((int[]) field(watch, "currentTimes"));
        assertTrue(shown >= lap2);
        assertTrue(labels(watch).contains("Continue;"));
        fire("Continue");
        assertTrue(watch.isRunning());
        fire("Stop");
        fire("Back");
        waitFor(ClockFaceCanvas.class);
    }

    @Test
    public void stopwatchKeysSevenAndNineResetFullScreenAndTaps() throws Exception {
        fire("StopWatch");
        StopwatchCanvas watch = waitFor(StopwatchCanvas.class);
        // These arrays are fetched once and read again after key presses, so the assertions rely
        // on the watch updating them in place.
        int first = (Integer) field(watch, "historyIndex");
        int[][] laps = (int[][]) field(watch, "lapHistory");
        int[] shown = (int[]) field(watch, "currentTimes");
        fire("Start");
        Thread.sleep(200);
        // 7: stop, record a lap and zero, with Start offered again
        press(watch, Canvas.KEY_NUM7);
        assertFalse(watch.isRunning());
        // 200 ms of counting before 7 should give a recorded lap of at least 200 ms.
        assertTrue(millis(laps[first]) >= 200);
        assertEquals(0, millis(shown));
        assertTrue(labels(watch).contains("Start;"));
        // 7 again starts counting; 9 records a lap and goes on counting from zero
        press(watch, Canvas.KEY_NUM7);
        assertTrue(watch.isRunning());
        Thread.sleep(200);
        press(watch, Canvas.KEY_NUM9);
        assertTrue(watch.isRunning());
        assertTrue(millis(laps[(first + 1) % 4]) >= 200);
        // Counting restarted from zero at 9, so the shown time is still under 200 ms.
        assertTrue(millis(shown) < 200);
        // a tap in the bottom-right ninth stops, one in the top-right resets
        tap(watch, watch.getWidth() * 5 / 6, watch.getHeight() * 5 / 6);
        assertFalse(watch.isRunning());
        // y = 1 is the top row and x = width x 5 / 6 lies in the right third.
        tap(watch, watch.getWidth() * 5 / 6, 1);
        // The reset clears the first lap slot and the last-lap time.
        assertEquals(0, millis(laps[first]));
        assertEquals(0, millis((int[]) field(watch, "lapTimes")));
        // with Pointer disabled taps do nothing
        settings().setStopPointer(0);
        // Without pointer handling this bottom-right tap neither starts nor stops anything, and
        // the watch stays stopped.
        tap(watch, watch.getWidth() * 5 / 6, watch.getHeight() * 5 / 6);
        assertFalse(watch.isRunning());

        int height = watch.getHeight();
        fire("FullScreen");
        assertTrue(watch.getHeight() > height);
    }

    @Test
    public void preferencesPagesShowTheSettingsAndBackKeepsTheirValues() throws Exception {
        // Each row holds a menu entry, a field label on that page and the text it should show from
        // the defaults. Colours appear as six hex digits with no prefix.
        String[][] pages = {{"General", "Font 1 Color [RGB] 0x", "2c527c"},
                {"Clock Hands Size", "Hands Hour length", "60"},
                {"Clock Hands Color", "Color Sec [RGB] 0x", "2c527c"},
                {"Clock Style", "Face Date X", "64"},
                {"Face & Icons Download", "Hands Icon <n> (-> Help)", "1"},
                {"Stopwatch", "Background Color [RGB] 0x", "ffffff"}};
        fire("Preferences");
        for (String[] page : pages) {
            select(page[0]);
            assertEquals(page[0], page[2], text(page[1]).getString());
            fire("Back");
            waitFor(List.class);
        }
        select("Stopwatch");
        // The style choice is expected to carry an image for its second entry.
        assertNotNull(item(ChoiceGroup.class, "Stopwatch Style").getImage(1));
        fire("Back");

        select("General");
        // An unparsable colour leaves the setting at 0xffffff, while a valid colour on the same
        // page is applied on Back.
        text("Background Color [RGB] 0x").setString("zz");
        text("Font 1 Color [RGB] 0x").setString("00ff00");
        fire("Back");
        assertEquals(0xffffff, settings().getBackgroundColor());
        assertEquals(0x00ff00, settings().getFont1Color());

        // Set to 50 in memory so that the page shows it; clearing the field then yields 60, the
        // default, not the 50 held before.
        settings().setLengthHour(50);
        select("Clock Hands Size");
        TextField hour = text("Hands Hour length");
        assertEquals("50", hour.getString());
        hour.setString("");
        fire("Back");
        assertEquals(60, settings().getLengthHour());

        select("Face & Icons Download");
        // The test expects the out-of-range frame counts 0 and 500 to end as 1 and 360.
        text("Hands Icon <n> (-> Help)").setString("0");
        text("Face Icon <n> (-> Help)").setString("500");
        fire("Back");
        assertEquals(1, settings().getSubPict());
        assertEquals(360, settings().getFaceSubPict());
    }

    @Test
    public void savePrefStoresEverythingAndRestartsTheClock() throws Exception {
        page("General");
        text("Font 1 Color [RGB] 0x").setString("00ff00");
        fire("Back");
        // Save Pref. stores the settings and restarts, so a new face instance appears.
        fire("Save Pref.");
        assertNotSame(face, waitFor(ClockFaceCanvas.class));
        // Colours are stored as decimal text: 0x00ff00 is 65280 and 0xffffff is 16777215.
        assertEquals("65280", stored("Font1Color"));
        assertEquals("16777215", stored("BackgroundColor"));
        // a save that finds the store full keeps what it held
        page("General");
        text("Font 1 Color [RGB] 0x").setString("0000ff");
        fire("Back");
        // With no room left in ClockPreferences, the save of 0000ff does not reach the store, and
        // the earlier 65280 stays.
        full("ClockPreferences", () -> fire("Save Pref."));
        assertEquals("65280", stored("Font1Color"));
    }

    @Test
    public void defaultDeletesStoredImagesAndWritesTheDescriptorDefaults() throws Exception {
        // A stored face image and a non-default colour, both expected to be gone after Default.
        new IconStorage("FaceIcon").saveIcon(new byte[] {1, 2, 3});
        settings().setFont1Color(0x123456);
        settings().saveSettings();
        fire("Preferences");
        fire("Default");
        assertNotSame(face, waitFor(ClockFaceCanvas.class));
        assertNull(new IconStorage("FaceIcon").loadIcon());
        // 0x2c527c in decimal: 44 x 65536 + 82 x 256 + 124 = 2904700.
        assertEquals("2904700", stored("Font1Color"));
        assertEquals(2904700, settings().getFont1Color());
    }

    @Test
    public void backOnTheMenuRestartsWithoutStoring() throws Exception {
        page("Clock Hands Color");
        text("Color Sec [RGB] 0x").setString("ff0000");
        fire("Back");
        waitFor(List.class);
        // Back on the menu restarts the face but stores nothing, so ColorSecond keeps its stored
        // default 2904700 (0x2c527c).
        fire("Back");
        ClockFaceCanvas restarted = waitFor(ClockFaceCanvas.class);
        assertNotSame(face, restarted);
        assertEquals("2904700", stored("ColorSecond"));
    }

    @Test
    public void colorPickerOkWritesTheColourAndCancelLeavesIt() throws Exception {
        page("General");
        TextField font2 = text("Font 2 Color [RGB] 0x");
        // Font 2 starts at the default ff0000.
        assertEquals("ff0000", font2.getString());
        fire(font2, "Color Picker");
        ColorPickerCanvas picker = waitFor(ColorPickerCanvas.class);
        press(picker, picker.getKeyCode(Canvas.RIGHT), picker.getKeyCode(Canvas.DOWN),
                picker.getKeyCode(Canvas.RIGHT));
        // Ok writes the picked colour back into the text field the picker was opened from.
        fire("Ok");
        waitFor(PreferencesForm.class);
        // red stepped from 255 round to 0, then green up to 1
        assertEquals("000100", font2.getString());

        fire(font2, "Color Picker");
        picker = waitFor(ColorPickerCanvas.class);
        // Polls up to 2 s until the picker has set its width, which the tap coordinates depend on.
        for (int i = 0; i < 40 && picker.width == 0; i++)
            Thread.sleep(50);
        // the right end of the red row steps red up, a tap on the green bar sets green
        tap(picker, picker.width * 9 / 10, picker.height / 10);
        tap(picker, picker.width / 2, picker.height * 3 / 10);
        // Red went from 0 to 1, and the tap at the bar's midpoint set green to 0x80 (128), giving
        // 0x018000.
        assertEquals(0x018000, field(picker, "color"));
        fire("Cancel");
        waitFor(PreferencesForm.class);
        // Cancel keeps the field's text from before the picker opened.
        assertEquals("000100", font2.getString());
    }

    @Test
    public void helpShowsTheFieldsTextAndBackReturns() throws Exception {
        PreferencesForm general = page("General");
        // Help opens an InfoForm with the field's help title and one StringItem per help line.
        fire(text("Background Color [RGB] 0x"), "Help");
        InfoForm help = waitFor(InfoForm.class);
        assertEquals(HelpTexts.colorTitle, help.getTitle());
        assertEquals(HelpTexts.colorHelp.length, help.size());
        assertEquals(HelpTexts.colorHelp[3], ((StringItem) help.get(3)).getText());
        fire("Back");
        // Back from help returns to the same page instance.
        assertSame(general, waitFor(PreferencesForm.class));
        fire("Back");

        select("Clock Style");
        // ChoiceGroup items carry a Help command as well.
        fire(item(ChoiceGroup.class, "Sec. run Style"), "Help");
        assertEquals(HelpTexts.jumpStyleTitle, waitFor(InfoForm.class).getTitle());
    }

    @Test
    public void downloadShowsThePictureSaveStoresItAndTheFaceUsesIt() throws Exception {
        String base = serve();
        page("Face & Icons Download");
        TextField hands = text("Hands Icon");
        // An ftp URL ends as failed with "Unsupported media".
        hands.setString("ftp://127.0.0.1/img.png");
        fire(hands, "Download");
        ImageDownloadForm download = waitFor(ImageDownloadForm.class);
        assertEquals("failed: Unsupported media", status(download));
        fire("Cancel");
        waitFor(PreferencesForm.class);

        // The field is looked up again on the page shown after Cancel.
        hands = text("Hands Icon");
        hands.setString(base + "/img.png");
        fire(hands, "Download");
        download = waitFor(ImageDownloadForm.class);
        assertEquals("finished", status(download));
        // The size field shows the byte count of the served PNG.
        assertEquals("" + png.length, download.sizeField.getString());
        // Item 3 of the download form holds the downloaded 20 x 10 picture.
        assertEquals(20, ((ImageItem) download.get(3)).getImage().getWidth());
        fire("Save");
        waitFor(PreferencesForm.class);
        // Save stores the exact downloaded bytes under HandsIcon.
        assertArrayEquals(png, new IconStorage("HandsIcon").loadIcon());
        fire("Back");
        fire("Save Pref.");
        // After Save Pref. the restarted face builds its hand frames from the stored picture,
        // which is 20 pixels wide with the default single frame.
        assertEquals(20, waitFor(ClockFaceCanvas.class).handFrames[0].getWidth());
    }

    @Test
    public void storedImagesAreUsedUntilDeleteBringsTheBundledOneBack() throws Exception {
        byte[] faceIcon = png(60, 60);
        new IconStorage("FaceIcon").saveIcon(faceIcon);
        // A save of the 30 x 30 image while FaceIcon is full keeps the 60 x 60 bytes already
        // stored.
        full("FaceIcon", () -> new IconStorage("FaceIcon").saveIcon(png(30, 30)));
        assertArrayEquals(faceIcon, new IconStorage("FaceIcon").loadIcon());
        new IconStorage("DateFont").saveIcon(png(60, 12));
        new IconStorage("StopFontX").saveIcon(png(40, 20));
        settings().setAnalogDate(1);
        restart();
        // The face, the date digits and the stopwatch digits are expected to come from the stored
        // images rather than the bundled ones.
        assertEquals(60, face.faceFrames[0].getWidth());
        assertEquals(2, ((Image[]) field(face, "largeDigits"))[3].getWidth());
        fire("StopWatch");
        StopwatchCanvas watch = waitFor(StopwatchCanvas.class);
        // The test expects 4-pixel-wide stopwatch digits from the 40-pixel-wide StopFontX image.
        assertEquals(4, ((Image[][][]) field(watch, "digitImages"))[2][3][0].getWidth());
        fire("Back");

        page("Face & Icons Download");
        // Delete on the Face Image field removes the stored FaceIcon at once, before Save Pref.
        fire(text("Face Image"), "Delete");
        assertNull(new IconStorage("FaceIcon").loadIcon());
        fire("Back");
        fire("Save Pref.");
        ClockFaceCanvas restarted = waitFor(ClockFaceCanvas.class);
        assertNotSame(face, restarted);
        // Without a stored image the face goes back to the bundled picture, which is 150 pixels
        // wide.
        assertEquals(150, restarted.faceFrames[0].getWidth());
    }

    @Test
    public void settingsLastFromOneStartToTheNext() throws Exception {
        page("Clock Style");
        text("Face Date Y").setString("30");
        fire("Back");
        fire("Save Pref.");
        waitFor(ClockFaceCanvas.class);
        // A fresh ClockSettings reads only the record store. loadSettings returns false because
        // the store already exists, unlike on a first run.
        ClockSettings nextStart = new ClockSettings();
        assertFalse(nextStart.loadSettings());
        assertEquals(30, nextStart.getAnalogDateY());
        assertEquals(0x2c527c, nextStart.getColorSecond());
    }
}
