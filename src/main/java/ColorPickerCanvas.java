/*
 * Edits a colour held as hex text in a TextField on a 5 by 5 cell layout. Rows 0 to 2 are red,
 * green and blue, each with its old value on the left, a slider across columns 1 to 3 and its new
 * value on the right. Row 3 shows old and new swatches. Keys and taps change red, green, blue and
 * the selected row, and every path recomposes color from the three channels before repainting. Ok
 * writes color back into the TextField as hex, Cancel leaves the field as it was, and both show
 * returnScreen again.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

public class ColorPickerCanvas extends Canvas implements CommandListener {

    private Command cancelCommand = new Command("Cancel", Command.CANCEL, 1);
    private Command okCommand = new Command("Ok", Command.OK, 1);

    private Display display = null;
    private Clock midlet = null;
    private Thread thread = null;
    private Graphics g;
    private Font font;
    private int fontHeight;
    private TextField tf;

    /**
     * Colour parsed from the field at construction and drawn as the OLD swatch; stays 0 (black) if
     * the text is not valid hex.
     */
    private int initialColor = 0x0;
    private int oldRed = 0;
    private int oldGreen = 0;
    private int oldBlue = 0;
    private int red = 0;
    private int green = 0;
    private int blue = 0;
    /**
     * Current colour as 0xRRGGBB, rebuilt from red, green and blue after each change and drawn as
     * the NEW swatch.
     */
    private int color = 0x0;

    private PreferencesForm returnScreen;

    public int width;
    public int height;

    /**
     * One fifth of the canvas width and height, recomputed on each paint; the slider geometry and
     * xToValue depend on them.
     */
    public int cellWidth = 0;
    public int cellHeight = 0;

    public int redColor = 0x00FF0000;
    public int greenColor = 0x0000FF00;
    public int blueColor = 0x000000FF;

    public int selectionColor = 0X00E0E0E0;
    /**
     * Row being edited (0 red, 1 green, 2 blue), which paint also highlights in selectionColor.
     */
    public int selectedChannel = 0;

    public ColorPickerCanvas(Clock pMidlet, TextField pTextField, PreferencesForm pReturnScreen) {

        display = Display.getDisplay(pMidlet);
        midlet = pMidlet;
        tf = pTextField;
        returnScreen = pReturnScreen;

        try {
            // Parsed as base 16, so "FF8000" gives 0xFF8000, which the lines below split into 255,
            // 128 and 0.
            initialColor = Integer.parseInt(tf.getString(), 16);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        oldRed = (initialColor & 0x00FF0000) >>> 16;
        oldGreen = (initialColor & 0x0000FF00) >>> 8;
        oldBlue = (initialColor & 0x000000FF);

        color = initialColor;
        red = oldRed;
        green = oldGreen;
        blue = oldBlue;

        addCommand(cancelCommand);
        addCommand(okCommand);
        setCommandListener(this);

        // Makes this canvas current at once, so constructing it opens the picker.
        display.setCurrent(this);
        repaint();

    }

    public void paint(Graphics pGraphics) {

        int x = 0;
        int y = 0;

        g = pGraphics;
        width = getWidth();
        height = getHeight();

        font = g.getFont();
        fontHeight = font.getHeight();

        cellWidth = width / 5;
        cellHeight = height / 5;

        // Fill with WHITE
        g.setColor(0x00FFFFFF);
        g.fillRect(0, 0, width, height);

        // Selection
        g.setColor(selectionColor);
        // Highlights the whole selected row behind the grid and labels.
        g.fillRect(0, selectedChannel * cellHeight, width, cellHeight);

        // Color Patch - OLD
        g.setColor(0x00C3C3C3);
        g.fillRect(1 * cellWidth, 3 * cellHeight, cellWidth, cellHeight);
        g.setColor(initialColor);
        // Each swatch is inset 2 px inside a grey cell so the grey shows as a border.
        g.fillRect(1 * cellWidth + 2, 3 * cellHeight + 2, cellWidth - 4, cellHeight - 4);

        // Color Patch - NEW
        g.setColor(0x00C3C3C3);
        g.fillRect(3 * cellWidth, 3 * cellHeight, cellWidth, cellHeight);
        g.setColor(color);
        g.fillRect(3 * cellWidth + 2, 3 * cellHeight + 2, cellWidth - 4, cellHeight - 4);

        // Labels For Rows
        g.setColor(0X00000000);
        // Label indices count cells row by row: 0, 5 and 10 are column 0 of rows 0 to 2 (old
        // values), 4, 9 and 14 are column 4 (new values), and 15 and 19 caption the swatches in
        // row 3.
        drawLabel(0, "" + oldRed);
        drawLabel(4, "" + red);
        drawLabel(5, "" + oldGreen);
        drawLabel(9, "" + green);
        drawLabel(10, "" + oldBlue);
        drawLabel(14, "" + blue);

        drawLabel(15, "OLD");
        drawLabel(19, "NEW");

        // Draw grid
        g.setColor(0x00C3C3C3);

        // Vertical lines at columns 1 and 4 bound the slider span down to row 4's top edge; the
        // loop draws the horizontal row separators.
        x = 1;
        g.drawLine(x * cellWidth, 0, x * cellWidth, 4 * cellHeight);
        x = 4;
        g.drawLine(x * cellWidth, 0, x * cellWidth, 4 * cellHeight);
        for (y = 0; y < 5; y++) {
            g.drawLine(0, y * cellHeight, width, y * cellHeight);
        }

        // Draw color value indicator
        int indSize = 3;

        // Red
        g.setColor(0x00FF0000);
        g.drawLine(cellWidth, cellHeight / 2, 4 * cellWidth, cellHeight / 2);
        // Maps 0 to 255 onto the slider span cellWidth to 4*cellWidth; with cellWidth 48, red 128
        // gives 128*144/255+48 = 72+48 = 120.
        x = red * 3 * cellWidth / 255 + cellWidth;
        g.fillRect(x - indSize, cellHeight / 2 - indSize, 2 * indSize, 2 * indSize);

        // Green
        g.setColor(0x0000FF00);
        g.drawLine(cellWidth, cellHeight + cellHeight / 2, 4 * cellWidth, cellHeight + cellHeight / 2);
        x = green * 3 * cellWidth / 255 + cellWidth;
        g.fillRect(x - indSize, cellHeight + cellHeight / 2 - indSize, 2 * indSize, 2 * indSize);

        // Blue
        g.setColor(0x000000FF);
        g.drawLine(cellWidth, 2 * cellHeight + cellHeight / 2, 4 * cellWidth, 2 * cellHeight + cellHeight / 2);
        x = blue * 3 * cellWidth / 255 + cellWidth;
        g.fillRect(x - indSize, 2 * cellHeight + cellHeight / 2 - indSize, 2 * indSize, 2 * indSize);

    }

    /**
     * Draws text at the top-left of cell n, counted row by row in a 5 by 5 grid, inset by a
     * twentieth of the canvas size; n=19 lands in column 4, row 3.
     */
    private void drawLabel(int n, String pLabel) {

        int xMargin = 0;
        int yMargin = 0;
        int x = 0;
        int y = 0;
        int label_width = font.stringWidth(pLabel);

        xMargin = width / 20;
        yMargin = height / 20;

        x = n % 5 * (width / 5) + xMargin;
        y = (n / 5) % 5 * (height / 5) + yMargin;

        g.drawString(pLabel, x, y, Graphics.TOP | Graphics.LEFT);

    }

    /**
     * Steps the selected channel by inc: 250+10 gives 260%256 = 4, while a negative result such as
     * 5-10 = -5 (Java's % keeps the sign) is set to 255. It then recomposes color.
     */
    private void adjustChannel(int inc) {

        switch (selectedChannel) {
            case 0:
                red = (red + inc) % 256;
                if (red < 0) {
                    red = 255;
                }
                break;
            case 1:
                green = (green + inc) % 256;
                if (green < 0) {
                    green = 255;
                }
                break;
            case 2:
                blue = (blue + inc) % 256;
                if (blue < 0) {
                    blue = 255;
                }
                break;
        }
        color = (red << 16) + (green << 8) + blue;
    }

    /**
     * Runs while a key is held, so holding a key keeps stepping the value.
     */
    public void keyRepeated(int pKeyCode) {

        handleKey(pKeyCode);

    }

    public void keyPressed(int pKeyCode) {

        handleKey(pKeyCode);
    }

    private void handleKey(int pKeyCode) {

        String keyName = "";
        int gameAction = 0;

        keyName = getKeyName(pKeyCode);

        // Keys 1 and 3 are recognised by their key names and step the channel by 10; this runs
        // before, and independently of, the game-action switch.
        if (0 == keyName.compareTo("1")) {
            // super fast down
            adjustChannel(-10);
        } else if (0 == keyName.compareTo("3")) {
            // super fast up
            adjustChannel(10);
        }

        gameAction = getGameAction(pKeyCode);
        switch (gameAction) {
            // LEFT logs and then falls through into the decrement below.
            case Canvas.LEFT:
                // Decrement
                System.out.println("KEY_NUM4: ");
            case Canvas.KEY_NUM4:
                adjustChannel(-1);
                break;
            case Canvas.RIGHT:
            case Canvas.KEY_NUM6:
                adjustChannel(1);
                break;
            case Canvas.DOWN:
            case Canvas.KEY_NUM8:
                // Moves down one row with wrap-around: red, green, blue, then red again.
                selectedChannel = (selectedChannel + 1) % 3;
                break;
            case Canvas.KEY_NUM1:
                System.out.println("KEY_NUM1: ");
                // super fast down
                adjustChannel(-10);
                break;
            case Canvas.KEY_NUM3:
                // super fast up
                adjustChannel(10);
                break;
            case Canvas.UP:
            case Canvas.KEY_NUM2:
                // Adding 2 mod 3 moves up one row with wrap-around, so red (0) goes to blue (2).
                selectedChannel = (selectedChannel + 2) % 3;
                break;
        }
        color = (red << 16) + (green << 8) + blue;

        repaint();

    }

    /**
     * Inverse of the slider mapping in paint: with cellWidth 48, x=120 gives (72*255)/144 = 127.
     */
    private int xToValue(int x) {

        return ((x - cellWidth) * 255) / (3 * cellWidth);
    }

    public void pointerPressed(int pX, int pY) {

        // The switch treats indices 0 to 4, 5 to 9 and 10 to 14 as the red, green and blue rows.
        // Their end cells step that channel by -1 or +1, and their middle cells set it from the
        // tap's x. Any other index changes nothing but still repaints.
        int nIndex = ImageUtil.computePosition(pX, pY, width, height, 5, 5);

        switch (nIndex) {
            // RED
            case 0:
                // Left meta
                selectedChannel = 0;
                adjustChannel(-1);
                break;
            case 1:
            case 2:
            case 3:
                // Bar
                selectedChannel = 0;
                red = xToValue(pX);
                break;
            case 4:
                // Right meta
                selectedChannel = 0;
                adjustChannel(1);
                break;

            // GREEN
            case 5:
                // Left meta
                selectedChannel = 1;
                adjustChannel(-1);
                break;
            case 6:
            case 7:
            case 8:
                //Bar
                selectedChannel = 1;
                green = xToValue(pX);
                break;
            case 9:
                // Right meta
                selectedChannel = 1;
                adjustChannel(1);
                break;
            // BLUE
            case 10:
                // Left meta
                selectedChannel = 2;
                adjustChannel(-1);
                break;
            case 11:
            case 12:
            case 13:
                // Bar
                selectedChannel = 2;
                blue = xToValue(pX);
                break;
            case 14:
                // Right meta
                selectedChannel = 2;
                adjustChannel(1);
                break;
        }
        color = (red << 16) + (green << 8) + blue;

        repaint();

    }

    public void commandAction(Command pCommand, Displayable pDisplayable) {

        // Cancel discards the edit, so the TextField keeps its text.
        if (pCommand == cancelCommand) {
            removeCommand(cancelCommand);
            removeCommand(okCommand);
            display.setCurrent(returnScreen);
        }

        if (pCommand == okCommand) {
            removeCommand(okCommand);
            removeCommand(cancelCommand);
            // Writes the hex form of color (0x00FF00 gives "ff00") after passing it through
            // TimeFormatter.padWithZeros.
            tf.setString(TimeFormatter.padWithZeros(Integer.toHexString(color)));
            display.setCurrent(returnScreen);
        }

    }
}
