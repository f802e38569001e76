/*
 * Checks the rules beneath the jobs: the static date, time and number helpers, the cell and angle
 * tables, and ImageLoader against the base class's local HTTP server. Through the running MIDlet,
 * it also checks the second hand's angle, the colour picker's wrapping and the stopwatch's lap
 * ring and small layout. Most expected values can be worked out by hand from the inputs, as the
 * comments below show.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The rules the jobs rest on, grouped by part. */
public class RulesTest extends ClockTestBase {

    @Test
    public void timeFormatterWritesTheFiveFormats() {
        // Formats 3 and 4 both give the day-month-year form with a leading d.
        assertEquals("05.03.2026", TimeFormatter.formatDate(5, 3, 2026, 0));
        assertEquals("03/05/2026", TimeFormatter.formatDate(5, 3, 2026, 1));
        assertEquals("2026-03-05", TimeFormatter.formatDate(5, 3, 2026, 2));
        assertEquals("d05.03.2026", TimeFormatter.formatDate(5, 3, 2026, 3));
        assertEquals("d05.03.2026", TimeFormatter.formatDate(5, 3, 2026, 4));
        assertEquals("09:07:05", TimeFormatter.formatTime(9, 7, 5, 0, 0));
        assertEquals("09:07:05 AM", TimeFormatter.formatTime(9, 7, 5, 1, 0));
        assertEquals("01:07:05 PM", TimeFormatter.formatTime(13, 7, 5, 1, 0));
        assertEquals("13:07:05", TimeFormatter.formatTime(13, 7, 5, 2, 0));
        // beats are counted in UTC+1; the DST fix takes one hour off
        assertEquals("@541", TimeFormatter.formatTime(12, 0, 0, 3, 0));
        assertEquals("@500", TimeFormatter.formatTime(12, 0, 0, 4, 0));
        assertEquals("@500", TimeFormatter.formatTime(12, 0, 0, 3, 3600000));
        assertEquals("00ff00", TimeFormatter.padWithZeros("ff00"));
    }

    @Test
    public void swatchBeatsWrapIntoOneDay() {
        // 1:00 less a 9 h offset is -8:00; plus one hour that is -7:00, wrapped to 17:00: 61200 /
        // 86.4 = 708.3, so @708.
        assertEquals("@708", TimeFormatter.formatTime(1, 0, 0, 3, 32400000));
        // 23:30 plus one hour wraps to 0:30: 1800 / 86.4 = 20.8, so @20. 22:59:59 gives 86399 /
        // 86.4 = 999.99, still 999, and 23:00 wraps to exactly 0.
        assertEquals("@20", TimeFormatter.formatTime(23, 30, 0, 3, 0));
        assertEquals("@999", TimeFormatter.formatTime(22, 59, 59, 3, 0));
        assertEquals("@0", TimeFormatter.formatTime(23, 0, 0, 3, 0));
    }

    @Test
    public void parseIntOrDefaultTakesOnlyPlainDecimals() {
        // Only an optional minus and digits within int range are read. A leading space, a decimal
        // point, or 99999999999 (above 2147483647) gives the default.
        assertEquals(42, ClockSettings.parseIntOrDefault("42", 7));
        assertEquals(-3, ClockSettings.parseIntOrDefault("-3", 7));
        assertEquals(7, ClockSettings.parseIntOrDefault(null, 7));
        assertEquals(7, ClockSettings.parseIntOrDefault("", 7));
        assertEquals(7, ClockSettings.parseIntOrDefault(" 42", 7));
        assertEquals(7, ClockSettings.parseIntOrDefault("4.2", 7));
        assertEquals(7, ClockSettings.parseIntOrDefault("99999999999", 7));
    }

    @Test
    public void parseHexOrDefaultTakesHexWithALowercasePrefix() {
        // The lowercase 0x prefix is optional. 0X, non-hex digits and ffffffff (above 0x7fffffff,
        // the largest int) give the default.
        assertEquals(0xff0000, ClockSettings.parseHexOrDefault("0xff0000", 255));
        assertEquals(0x2c527c, ClockSettings.parseHexOrDefault("2c527c", 255));
        assertEquals(255, ClockSettings.parseHexOrDefault(null, 255));
        assertEquals(255, ClockSettings.parseHexOrDefault("0Xff0000", 255));
        assertEquals(255, ClockSettings.parseHexOrDefault("zz", 255));
        assertEquals(255, ClockSettings.parseHexOrDefault("ffffffff", 255));
    }

    @Test
    public void firstRunStoresTheDescriptorDefaultsAndReadsThemBack() throws Exception {
        // With the store deleted, the next load counts as a first run.
        RecordStore.deleteRecordStore("ClockPreferences");
        ClockSettings firstRun = new ClockSettings();
        // loadSettings returns true when it found no settings and wrote the defaults.
        assertTrue(firstRun.loadSettings());
        // hex colours are stored in decimal
        assertEquals("16777215", stored("BackgroundColor"));
        assertEquals("2904700", stored("ColorSecond"));
        assertEquals("2904700", stored("Font1Color"));
        assertEquals("", stored("HandsIconUrl"));
        // The second load finds the store and returns false, and the same values are read back.
        assertFalse(firstRun.loadSettings());
        assertEquals(0x2c527c, firstRun.getColorSecond());
        assertEquals(60, firstRun.getLengthHour());
        assertEquals(64, firstRun.getAnalogDateX());
        assertEquals("", firstRun.getHandsIconUrl());
        assertTrue(firstRun.isSplash());
    }

    @Test
    public void imageLoaderNamesEachFailure() throws Exception {
        String base = serve();
        // Each URL fails for its own reason, and the message names it: a scheme other than http, a
        // 404 status, a non-image content type, and a chunked response without Content-Length.
        String[][] cases = {{"file:///img.png", "Unsupported media"},
                {base + "/missing.png", "HTTP Response Code = 404"},
                {base + "/page.html", "Expecting image, received text/html"},
                {base + "/chunked.png", "Content length is missing"}};
        for (String[] c : cases) {
            ImageLoader loader = new ImageLoader(c[0]);
            loader.startLoading();
            // ImageLoader runs as a thread; join waits up to 5 s for it to finish.
            loader.join(5000);
            assertTrue(c[0], loader.isFinished() && loader.hasFailed());
            assertEquals(c[1], loader.getErrorMessage());
        }
        ImageLoader loader = new ImageLoader(base + "/img.png");
        loader.startLoading();
        loader.join(5000);
        assertFalse(loader.hasFailed());
        // The data is exactly the served bytes, and the decoded image is the 20 x 10 PNG.
        assertArrayEquals(png, loader.getData());
        assertEquals(20, loader.getImage().getWidth());
    }

    @Test
    public void computePositionCountsCellsRowByRow() {
        // The results fit column = x * cols / width and row = y * rows / height, both truncated,
        // then row * cols + column. For example, 37 x 12 / 60 = 7.4 gives 7 in row 0; 25 x 3 / 30
        // = 2.5 gives row 2, so 2 x 12 + 7 = 31; 170 x 3 / 176 = 2.9 gives row 2, so 2 x 3 + 1 =
        // 7.
        assertEquals(7, ImageUtil.computePosition(37, 0, 60, 10, 12, 1));
        assertEquals(31, ImageUtil.computePosition(37, 25, 60, 30, 12, 3));
        assertEquals(0, ImageUtil.computePosition(0, 0, 176, 176, 3, 3));
        assertEquals(4, ImageUtil.computePosition(88, 88, 176, 176, 3, 3));
        assertEquals(7, ImageUtil.computePosition(88, 170, 176, 176, 3, 3));
    }

    @Test
    public void unitCircleTableWrapsWholeTurns() {
        UnitCircleTable table = new UnitCircleTable();
        // Ends are scaled by 10000, with x the sine and y the cosine of the angle: 30 degrees
        // gives (5000, 8660).
        assertEquals(5000, table.getEntry(30).getEnd().getX());
        assertEquals(8660, table.getEntry(30).getEnd().getY());
        assertEquals(table.getEntry(0), table.getEntry(360));
        // 450 wraps to 90 degrees, where the sine is 1 and the cosine 0. 719 wraps to 359, where
        // sin = -0.017452, which gives -174.52 and rounds to -175.
        assertEquals(10000, table.getEntry(450).getEnd().getX());
        assertEquals(0, table.getEntry(450).getEnd().getY());
        assertEquals(-175, table.getEntry(719).getEnd().getX());
    }

    @Test
    public void secondHandStylesJumpSmoothAndSpeed() throws Exception {
        // at 15 s 999 ms the hand points at 90 degrees (jump), 95 (smooth) or 98 (speed)
        int[] drop = new int[3];
        for (int style = 0; style < 3; style++) {
            face.jumpStyle = style;
            Image image = Image.createImage(face.getWidth(), face.getHeight());
            // Draws the second hand for 15 s 999 ms on a blank image, then reads the single pixel
            // column 60 pixels right of the origin.
            face.drawSecondHand(image.getGraphics(), 15, 999, 0);
            int[] column = new int[face.getHeight()];
            image.getRGB(column, 0, 1, face.originX + 60, 0, 1, face.getHeight());
            // The row with the lowest blue value is taken as the point where the hand crosses that
            // column.
            int darkest = 0;
            for (int y = 0; y < column.length; y++)
                if ((column[y] & 0xff) < (column[darkest] & 0xff))
                    darkest = y;
            // Drop below the origin: 60 x tan 5 degrees is about 5.2 for smooth and 60 x tan 8
            // degrees about 8.4 for speed, hence the accepted ranges.
            drop[style] = darkest - face.originY;
        }
        assertEquals(0, drop[0]);
        assertTrue("smooth " + drop[1], drop[1] >= 4 && drop[1] <= 6);
        assertTrue("speed " + drop[2], drop[2] >= 7 && drop[2] <= 10);
    }

    @Test
    public void colorPickerChannelsWrap() throws Exception {
        page("General");
        // The picker opens on 03fa00: red 3, green 250, blue 0.
        text("Background Color [RGB] 0x").setString("03fa00");
        fire(text("Background Color [RGB] 0x"), "Color Picker");
        ColorPickerCanvas picker = waitFor(ColorPickerCanvas.class);
        // red 3 - 10 lands on 255; green 250 + 10 wraps to 4; UP from red selects blue, 0 - 1 is 255
        press(picker, Canvas.KEY_NUM1, picker.getKeyCode(Canvas.DOWN), Canvas.KEY_NUM3,
                picker.getKeyCode(Canvas.UP), picker.getKeyCode(Canvas.UP), picker.getKeyCode(Canvas.LEFT));
        fire("Ok");
        waitFor(PreferencesForm.class);
        // Red 255, green 4 and blue 255 are written back as ff04ff.
        assertEquals("ff04ff", text("Background Color [RGB] 0x").getString());
    }

    @Test
    public void stopwatchLapsKeepDeltasInAFourLapRing() throws Exception {
        fire("StopWatch");
        StopwatchCanvas watch = waitFor(StopwatchCanvas.class);
        // The watch is never started, so each lap takes whatever time was copied into currentTimes
        // just before the DOWN press.
        int first = (Integer) field(watch, "historyIndex");
        int[] shown = (int[]) field(watch, "currentTimes");
        int[][] laps = (int[][]) field(watch, "lapHistory");
        int[][] deltas = (int[][]) field(watch, "lapDeltaHistory");
        int[][] times = {{0, 1, 0, 0}, {50, 2, 0, 0}, {0, 4, 0, 0}, {90, 59, 0, 0}, {0, 1, 1, 0}};
        for (int[] t : times) {
            System.arraycopy(t, 0, shown, 0, 4);
            press(watch, watch.getKeyCode(Canvas.DOWN));
        }
        // Five laps move the ring index five slots, one more than its four.
        assertEquals((first + 5) % 4, field(watch, "historyIndex"));
        // the fifth lap overwrote the first
        assertArrayEquals(times[4], laps[first]);
        assertArrayEquals(times[1], laps[(first + 1) % 4]);
        // Second lap minus first: 2.50 s - 1.00 s = 1.50 s, held as 50 hundredths and 1 second.
        assertArrayEquals(new int[] {50, 1, 0, 0}, deltas[(first + 1) % 4]);
        // 0:59.90 to 1:01.00 is 1.10 s
        assertArrayEquals(new int[] {10, 1, 0, 0}, deltas[first]);
        assertArrayEquals(times[4], (int[]) field(watch, "lapTimes"));
    }

    @Test
    public void smallStopwatchShowsTheNewestLaps() throws Exception {
        // A 100 x 20 font image whose top row has cells 10 pixels wide; the red square fills the
        // cell starting at x = 70.
        BufferedImage sevens = new BufferedImage(100, 20, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics g = sevens.getGraphics();
        g.setColor(java.awt.Color.RED);
        // the glyph of 7 in the top row of the small stored font
        g.fillRect(70, 0, 10, 10);
        // StopFontX gets a blank image, so only the small font can put red on screen.
        new IconStorage("StopFontX").saveIcon(png(100, 20));
        new IconStorage("StopFontS").saveIcon(png(sevens));
        settings().setStopStyle(2);
        fire("StopWatch");
        StopwatchCanvas watch = waitFor(StopwatchCanvas.class);
        // the layout of a screen 170 px wide or less: two history rows
        set(watch, "smallLayout", true);
        set(watch, "historyStart", 1);
        set(watch, "historyEnd", 3);
        ((int[]) field(watch, "currentTimes"))[1] = 7;
        // Seven seconds are recorded as a lap, so the newest history row should draw a 7 with the
        // red glyph.
        press(watch, watch.getKeyCode(Canvas.DOWN));
        assertTrue(JobsTest.count(JobsTest.paint(watch), 0xff0000) > 0);
    }
}
