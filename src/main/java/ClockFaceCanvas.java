/*
 * Draws an animated analog clock on a MIDP canvas. The constructor cuts the hand and face strip
 * images into equal-width frames, taking them from IconStorage records when present and from
 * bundled resources otherwise. loadSettings, called from showCanvas, copies hand geometry, colours
 * and styles from ClockSettings into the fields that paint reads. Each paint reads the current
 * Calendar time and draws the background, the next face frame, the optional digit-image date, the
 * hands and the optional bottom text and banner. Key presses and pointer taps move the dial
 * origin, or switch full screen when the toggle key or zone is repeated within one second.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//this canvas draws the animated clock face, the hands and the optional date and time text.

public class ClockFaceCanvas extends Canvas {

    public ClockFaceCanvas(Clock clock) {
        originX = getWidth() / 2;
        originY = getHeight() / 2;
        windowCenterX = getWidth() / 2;
        windowCenterY = getHeight() / 2;
        canvasHeight = getHeight();
        canvasWidth = getWidth();
        timeZone = TimeZone.getDefault();
        fullCenterX = getWidth() / 2;
        fullCenterY = getHeight() / 2;
        dateFontPath = "/datefont.png";
        bottomDateTime = true;
        splash = true;
        this.clock = clock;
        // A null icon record means falling back to the bundled resource file, for both the hands
        // strip and the face strip.
        IconStorage iconStorageHands = new IconStorage("HandsIcon");
        byte handsIcon[] = iconStorageHands.loadIcon();
        IconStorage iconStorageFace = new IconStorage("FaceIcon");
        byte faceIcon[] = iconStorageFace.loadIcon();
        settings = ClockSettings.getInstance(this.clock);
        // The frame counts fixed here size the frame arrays; loadSettings later reads the counts
        // back from the array lengths, so changed settings do not resize them.
        handFrameCount = settings.getSubPict();
        factor = settings.getSubMult();
        handFrames = new Image[handFrameCount];
        faceFrameCount = settings.getFaceSubPict();
        faceFactor = settings.getFaceSubMult();
        faceFrames = new Image[faceFrameCount];
        String faceName = "face.png";
        String logoName = "logo.png";
        try {
            if (handsIcon == null)
                logoImage = Image.createImage("/" + logoName);
            else
                logoImage = Image.createImage(handsIcon, 0, handsIcon.length);
            // Each frame is a vertical slice of width imageWidth / frameCount, so a 240-pixel
            // strip with 4 frames gives slices at x 0, 60, 120 and 180; leftover pixels on the
            // right are dropped, and a frame count of zero throws ArithmeticException here.
            int cutX = logoImage.getWidth() / handFrameCount;
            int cutY = logoImage.getHeight();
            for (int i = 0; i < handFrameCount; i++)
                handFrames[i] = Image.createImage(logoImage, i * cutX, 0, cutX, cutY, 0);

            // Only the slices are kept; the full strip reference is dropped once they are cut.
            logoImage = null;
            if (faceIcon == null)
                faceImage = Image.createImage("/" + faceName);
            else
                faceImage = Image.createImage(faceIcon, 0, faceIcon.length);
            cutX = faceImage.getWidth() / faceFrameCount;
            cutY = faceImage.getHeight();
            for (int i = 0; i < faceFrameCount; i++)
                faceFrames[i] = Image.createImage(faceImage, i * cutX, 0, cutX, cutY, 0);

            faceImage = null;
        }
        catch (Exception e) {
            // Any failure leaves the remaining frames null and stores the message, which makes
            // paint draw only the error line.
            errorMessage = e.getMessage();
        }

        // dateAppears still has its default false here, so no digit images are built until
        // loadSettings sets it and calls this again.
        loadFontPicture();
        this.display = Display.getDisplay(this.clock);
    }

    public void resetOrigin() {
        originX = getWidth() / 2;
        originY = getHeight() / 2;
    }

    /**
     * Coordinates are relative to the dial with y pointing up, so y is subtracted from originY.
     * The method draws 2 * thick + 1 horizontally shifted copies and as many vertically shifted
     * copies; thick 1 gives offsets -1, 0 and 1 in each direction.
     */
    public void drawThickLine(Graphics g, int x1, int y1, int x2, int y2, int thick) {
        for (int i = -thick; i <= thick; i++) {
            g.drawLine(originX + x1 + i, originY - y1, originX + x2 + i, originY - y2);
            g.drawLine(originX + x1, originY - y1 + i, originX + x2, originY - y2 + i);
        }

    }

    /**
     * Flips the stored fullScreen flag, unlike applyFullScreen, and recomputes every centre and
     * size because getWidth and getHeight change with the mode.
     */
    public void toggleFullScreen()
    {
        fullScreen = !fullScreen;
        setFullScreenMode(fullScreen);
        fullCenterX = getWidth() / 2;
        fullCenterY = getHeight() / 2;
        windowCenterX = getWidth() / 2;
        windowCenterY = getHeight() / 2;
        originX = getWidth() / 2;
        originY = getHeight() / 2;
        canvasWidth = getWidth();
        canvasHeight = getHeight();
    }

    //p1 gives the direction of the hand, p2 the perpendicular direction used for its width
    public void drawHandPolygon(Graphics g, HandLine p1, HandLine p2, int length, int oppLength, int width,
                                int handColor, int shadowColor, int handStyle) {

        Point pt = p1.getEnd();
        Point pt2 = p2.getEnd();
        // Each offset is the table point times a length divided by 10000; an end point (0, 10000)
        // with length 50 gives (0, 50), drawn 50 pixels above the origin. The tail point uses the
        // opposite sign, and the perpendicular point sets the half-width.
        int ptx1 = pt.getX() * length / 10000;
        int pty1 = pt.getY() * length / 10000;
        int ptx3 = -(pt.getX() * oppLength) / 10000;
        int pty3 = -(pt.getY() * oppLength) / 10000;

        int ptx2 = pt2.getX() * width / 10000;
        int pty2 = pt2.getY() * width / 10000;

        g.setColor(handColor);
        // Style 0 splits the hand along its axis into two triangles that run from either width
        // point to tail and tip, filling the second half with the shadow colour for a two-tone
        // look.
        if (handStyle == 0) {
            g.fillTriangle(originX + ptx2, originY - pty2, originX + ptx3, originY - pty3, originX + ptx1, originY
                    - pty1);
            g.setColor(shadowColor);
            g.fillTriangle(originX - ptx2, originY + pty2, originX + ptx3, originY - pty3, originX + ptx1, originY
                    - pty1);
        } else if (handStyle == 1) {
            // Styles 1 and 2 fill two triangles that together cover a quadrilateral of half-width
            // width from tail to tip, in the hand colour only.
            g.fillTriangle(originX + ptx2 + ptx1, originY - pty2 - pty1, originX - ptx2 + ptx1, originY + pty2
                    - pty1, originX - ptx2 + ptx3, originY + pty2 - pty3);
            g.fillTriangle(originX + ptx2 + ptx1, originY - pty2 - pty1, originX - ptx2 + ptx3, originY + pty2
                    - pty3, originX + ptx2 + ptx3, originY - pty2 - pty3);
        } else if (handStyle == 2) {
            g.fillTriangle(originX + ptx2 + ptx1, originY - pty2 - pty1, originX - ptx2 + ptx1, originY + pty2
                    - pty1, originX - ptx2 + ptx3, originY + pty2 - pty3);
            g.fillTriangle(originX + ptx2 + ptx1, originY - pty2 - pty1, originX - ptx2 + ptx3, originY + pty2
                    - pty3, originX + ptx2 + ptx3, originY - pty2 - pty3);
        }

    }

    public void drawHourHand(Graphics g, int hh, int min) {
        g.setColor(hourHandColor);
        // The hour angle moves half a degree per minute; at 3:30 it is 3*30 + 30/2 = 105 degrees,
        // and the perpendicular entry is 195.
        drawHandPolygon(g, trig.getEntry((hh % 12) * 30 + min / 2), trig
                        .getEntry(((hh % 12) * 30 + min / 2 + 90) % 360), hourHandLength, hourHandTail, hourHandWidth,
                hourHandColor, hourHandShadowColor, handStyle);
    }

    public void drawMinuteHand(Graphics g, int min) {
        drawHandPolygon(g, trig.getEntry(min * 6), trig.getEntry(min * 6 + 90), minuteHandLength, minuteHandTail,
                minuteHandWidth, minuteHandColor, minuteHandShadowColor, handStyle);
    }

    public void drawSecondHand(Graphics g, int sec, int msec, int frameNo) {
        // Smooth style adds msec / 167, up to 5 degrees within the second, since 999 / 167 = 5.
        // Speed style also adds sec * 20 / 100, so at second 50 with 500 ms the angle is 300 + 2 +
        // 10 = 312.
        int angle = sec * 6;
        if (isSmoothStyle())
            angle = sec * 6 + msec / 167;
        if (isSpeedStyle())
            angle = sec * 6 + msec / 167 + sec * 20 / 100;
        if (angle >= 360) angle = 360;
        // The frame comes from the angle times factor, wrapped to one turn and divided into
        // handFrameCount sectors; angle 90, factor 2 and 4 frames give 180 / 90 = frame 2.
        int frame = angle * factor % 360 / (360 / handFrameCount);
        // When 360 is not a multiple of the count the last sector can overflow: with 7 frames the
        // sector is 51, 359 / 51 = 7, so it wraps to frame 0.
        if (frame >= handFrameCount) frame = 0;
        // In the Big wheel style each copy of the hand uses its own frame instead.
        if (isBigWheelStyle())
            frame = frameNo % handFrameCount;

        HandLine p1 = trig.getEntry(angle);
        HandLine p2 = trig.getEntry(angle + 90);
        Point pt = p1.getEnd();
        int ptx1 = pt.getX() * secondHandLength / 10000;
        int pty1 = pt.getY() * secondHandLength / 10000;
        int ptx3 = -(pt.getX() * secondHandTail) / 10000;
        int pty3 = -(pt.getY() * secondHandTail) / 10000;
        g.setColor(secondHandColor);

        // Types 2 and 3 become line thicknesses 1 and 2; any other value above 3 is used as the
        // half-width of a style-1 polygon.
        switch (secondHandType) {
            case 0: //Invisible
                break;

            case 1: //Hairline
                g.drawLine(originX + ptx1, originY - pty1, originX + ptx3, originY - pty3);
                break;

            case 2: //Thin
            case 3: //Medium
                drawThickLine(g, ptx3, pty3, ptx1, pty1, secondHandType - 1);
                break;

            default: //Custom
                drawHandPolygon(g, p1, p2, secondHandLength, secondHandTail, secondHandType, secondHandColor,
                        secondHandColor, 1);
                break;
        }
        // Hand style 2 puts a filled circle of secCircleRadius at the tip; otherwise the selected
        // icon frame is centred on the tip when the settings ask for it.
        if (handStyle == 2) {
            g.fillArc(originX + ptx1 - secCircleRadius, originY - pty1 - secCircleRadius, secCircleRadius * 2, secCircleRadius * 2, 0, 360);
        } else if (settings.getSecIcon() == 1)
            g.drawImage(handFrames[frame], originX + ptx1, originY - pty1, Graphics.HCENTER | Graphics.VCENTER);
        // The hub is drawn after the hand so it covers the joint; in the Big wheel style it is
        // redrawn once per second hand.
        g.fillArc(originX - centerCircleRadius, originY - centerCircleRadius, centerCircleRadius * 2, centerCircleRadius * 2, 0, 360);
    }

    public void drawWebsiteBanner(Graphics g) {
        // The banner shows only during the first 2 painted frames in jump style and the first 12
        // in the other styles, because frameCount counts completed paints.
        if (frameCount < 2 && isJumpStyle() || frameCount < 12 && !isJumpStyle()) {
            int textXpos = font.stringWidth("www.clockvendor.example");
            // The image is loaded again on each call that draws the banner.
            Image bannerImage = ImageUtil.loadImage("/is93.png");
            g.setColor(0xffffff);
            g.fillRect(canvasWidth / 4, canvasHeight / 4, canvasWidth / 2, canvasHeight / 2);
            g.drawImage(bannerImage, originX, originY, Graphics.HCENTER | Graphics.VCENTER);
            g.setColor(0x2c527c);
            g.drawString("www.clockvendor.example", (canvasWidth - textXpos) / 2, originY + 30, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void keyPressed(int keyCode)  //pressing the toggle key twice within a second switches full screen
    {
        // A toggle needs the same key code twice within 1000 ms, with the key name equal to
        // toggleKey. Entering toggled mode hides the main commands and goes full screen without
        // changing the fullScreen flag.
        String key = getKeyName(keyCode);
        long d = new Date().getTime() - lastKeyDate;
        if ((toggled == false) && (d < 1000) && (lastKey == keyCode)
                && (key.compareTo(toggleKey) == 0)) {
            clock.removeMainCommands();
            toggled = true;
            applyFullScreen(true);
            return;
        }
        if ((toggled == true) && (d < 1000) && (lastKey == keyCode)
                && (key.compareTo(toggleKey) == 0)) {
            clock.addMainCommands();
            toggled = false;
            applyFullScreen(false);

        }
        // The time and key are recorded for the next comparison; while toggled, the origin keys
        // below are ignored.
        lastKey = keyCode;
        lastKeyDate = new Date().getTime();
        if (toggled == true)
            return;
        switch (getGameAction(keyCode)) {
            case Canvas.UP:
                // Each arrow press moves the dial 5 pixels; moving up past the top adds the canvas
                // height, and moving down past the bottom resets to 0, so the dial wraps around.
                if (originY > 0) originY -= 5;
                else originY += getHeight();
                break;

            case Canvas.DOWN:
                if (originY < getHeight() - 1) originY += 5;
                else originY = 0;
                break;

            case Canvas.LEFT:
                if (originX > 0) originX -= 5;
                else originX += getWidth();
                break;

            case Canvas.RIGHT:
                if (originX < getWidth() - 1) originX += 5;
                else originX = 0;
                break;

            case Canvas.FIRE:
            case Canvas.KEY_NUM7:
                // paint resets tapCount, so a full-screen switch needs a second FIRE before the
                // next repaint; every FIRE recentres the dial.
                tapCount++;
                if (tapCount > 1) toggleFullScreen();
                resetOrigin();
                break;
        }
        // Each press flips blinkState, which decides whether paint shows the first hand frame
        // above the centre.
        blinkState = !blinkState;

        repaint();
    }

    public void keyRepeated(int keyCode) {
        // Repeats are handled exactly like new presses, including the toggle timing.
        if (hasRepeatEvents())
            keyPressed(keyCode);
    }

    public void paint(Graphics g) {
        // Clearing tapCount here means only presses between two paints count towards the FIRE
        // full-screen switch.
        tapCount = 0;
        // A stored error replaces the whole dial with a red message on a white band.
        if (errorMessage != null) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, canvasWidth, 40);
            g.setColor(0xff0000);
            g.drawString("Err: " + errorMessage, 10, 10, Graphics.TOP | Graphics.LEFT);
            return;
        }
        Calendar c = Calendar.getInstance(timeZone);
        int sec = c.get(Calendar.SECOND);
        // In jump style a paint in the same second as the last one draws nothing, so the hands
        // only move once per second.
        if (lastEverSecondExecuted == sec && isJumpStyle())
            return;
        lastEverSecondExecuted = sec;
        int msec = c.get(Calendar.MILLISECOND);
        int hh = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int dd = c.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, so one is added for display; the minus one below undoes it
        // for getOffset.
        int mon = c.get(Calendar.MONTH) + 1;
        int yyyy = c.get(Calendar.YEAR);
        int dow = c.get(Calendar.DAY_OF_WEEK);
        // The offset is in milliseconds and is only used for the @beats time formats. getOffset
        // takes the time of day in milliseconds.
        int zoneOffset = timeZone.getOffset(1, yyyy, mon - 1, dd, dow, ((hh * 60 + min) * 60 + sec) * 1000 + msec);
        g.setColor(settings.getBackgroundColor());
        g.fillRect(0, 0, canvasWidth, canvasHeight);
        // Each paint advances the face one frame, wrapping after the last.
        faceFrameIndex = (faceFrameIndex + 1) % faceFrameCount;
        g.drawImage(faceFrames[faceFrameIndex], originX, originY, Graphics.HCENTER | Graphics.VCENTER);

        if (dateAppears) {

            int left;
            int right;
            // Days 1 to 9 use a double-width small digit alone, so day 7 draws smallDigits[7].
            // Later days draw two large digits side by side, so day 25 draws largeDigits[2] and
            // largeDigits[5] one digitWidth to the right.
            left = dd / 10;
            right = dd % 10;
            if (left == 0) {
                g.drawImage(smallDigits[right], originX + analogDateX, originY - analogDateY, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(largeDigits[left], originX + analogDateX, originY - analogDateY, Graphics.TOP | Graphics.LEFT);
                g.drawImage(largeDigits[right], originX + analogDateX + digitWidth, originY - analogDateY, Graphics.TOP | Graphics.LEFT);

            }
        }

        windowCenterY = fullCenterY;
        windowCenterX = fullCenterX;
        // The Graphics font is kept in the static font so drawDateText and the banner can measure
        // text with it.
        font = g.getFont();
        fontHeight = font.getHeight();
        g.setFont(font);
        if (blinkState) g.drawImage(handFrames[0], originX, originY - 2 * fontHeight, Graphics.HCENTER | Graphics.VCENTER);
        drawHourHand(g, hh, min);
        drawMinuteHand(g, min);
        // The Big wheel style draws handFrameCount second hands evenly spread round the dial. For
        // example, 4 frames put them 15 s apart.
        if (clockStyle == 1) {
            for (int i = 0; i < handFrameCount; i++) {
                drawSecondHand(g, (sec + i * 60 / handFrameCount) % 60, msec, i);
            }

        } else {
            drawSecondHand(g, sec, msec, 0);
        }
        // The same setting number picks both the date and the time format, so 3 and 4 give the
        // "d"-prefixed date with @beats time.
        String zDispDate = TimeFormatter.formatDate(dd, mon, yyyy, bottomDateTimeFormat);
        String zDispTime = TimeFormatter.formatTime(hh, min, sec, bottomDateTimeFormat, zoneOffset);

        if (bottomDateTime == true)
            drawDateText(g, zDispDate + "  " + zDispTime);
        if (splash == true)
            drawWebsiteBanner(g);
        // Counted only after a complete paint, so error screens and skipped jump-style paints do
        // not advance the banner timer.
        frameCount++;
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerPressed(int x, int y) {
        // A tap flips blinkState like a key press but does not repaint by itself.
        blinkState = !blinkState;
        handlePointerZone(x, y);
    }

    public void showCanvas() {
        // Settings must be loaded before the canvas is shown, because paint reads only the copied
        // fields.
        loadSettings();
        display.setCurrent(this);
        // Applies the stored fullScreen mode, which also recentres the dial and refreshes the
        // canvas sizes.
        applyFullScreen(isFullScreen());
        repaint(0, 0, canvasWidth, canvasHeight);
    }

    //tapping the toggle zone twice within a second switches full screen
    private void handlePointerZone(int x, int y)
    {
        // The tap is mapped to a cell of a 3 by 3 grid over the canvas, and a double tap on
        // toggleZone acts like the double toggle key.
        int zone = ImageUtil.computePosition(x, y, canvasWidth, canvasHeight, 3, 3);
        // lastKeyDate is shared with keyPressed, so a key press and a tap within the same second
        // share one timer.
        long d = new Date().getTime() - lastKeyDate;
        if ((toggled == false) && (d < 1000) && (lastZone == zone)
                && (zone == toggleZone)) {
            clock.removeMainCommands();
            toggled = true;
            applyFullScreen(true);
            return;
        }
        if ((toggled == true) && (d < 1000) && (lastZone == zone)
                && (zone == toggleZone)) {
            clock.addMainCommands();
            toggled = false;
            applyFullScreen(false);
        }
        lastZone = zone;
        lastKeyDate = new Date().getTime();
    }

    private void drawDateText(Graphics g, String s) {
        // The band under the text is 2 pixels wider than the text on each side and one font height
        // tall at the bottom edge, which clears the previous string.
        int textWidth = font.stringWidth(s);
        g.setColor(settings.getBackgroundColor());
        g.fillRect((canvasWidth - textWidth) / 2 - 2, canvasHeight - fontHeight, textWidth + 4, fontHeight);
        g.setFont(font);
        g.setColor(settings.getFont1Color());
        g.drawString(s, (canvasWidth - textWidth) / 2, canvasHeight - fontHeight, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The date font strip holds 30 cells of equal width. Cells 0 to 9 are the large digits, and
     * cells 10 to 29 hold the small digits two cells each, so small digit 3 starts at cell 3*2 +
     * 10 = 16.
     */
    private void loadFontPicture() {
        if (dateAppears) {
            IconStorage iconStorageDateFont = new IconStorage("DateFont");
            Image digits;
            byte dateFontIcon[] = iconStorageDateFont.loadIcon();
            if (dateFontIcon == null)
                digits = ImageUtil.loadImage(dateFontPath);
            else
                digits = Image.createImage(dateFontIcon, 0, dateFontIcon.length);
            largeDigits = new Image[10];
            smallDigits = new Image[10];
            digitWidth = digits.getWidth() / 30;
            digitHeight = digits.getHeight();
            for (int i = 0; i < 10; i++) {
                // Drawing the strip at a negative x into a mutable image one cell wide crops out a
                // single digit.
                largeDigits[i] = Image.createImage(digitWidth, digitHeight);
                Graphics temp = largeDigits[i].getGraphics();
                temp.drawImage(digits, -i * digitWidth, 0, Graphics.TOP | Graphics.LEFT);
            }

            for (int i = 0; i < 10; i++) {
                smallDigits[i] = Image.createImage(digitWidth * 2, digitHeight);
                Graphics temp = smallDigits[i].getGraphics();
                temp.drawImage(digits, -i * digitWidth * 2 - 10 * digitWidth, 0, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Copies every value from ClockSettings into fields and rebuilds the date digits for the new
     * date options. The frame counts stay those the constructor cut the frames with; new counts
     * take effect in the new canvas that restartApp builds.
     */
    private void loadSettings()
    {
        jumpStyle = settings.getJumpStyle();
        clockStyle = settings.getClockStyle();
        // The counts come from the array lengths so frame indexes stay within the frames the
        // constructor cut.
        handFrameCount = handFrames.length;
        factor = settings.getSubMult();
        faceFrameCount = faceFrames.length;
        faceFactor = settings.getFaceSubMult();

        hourHandLength = settings.getLengthHour();
        minuteHandLength = settings.getLengthMinute();
        secondHandLength = settings.getLengthSecond();
        hourHandTail = settings.getLengthHourOpp();
        minuteHandTail = settings.getLengthMinuteOpp();
        secondHandTail = settings.getLengthSecondOpp();
        hourHandWidth = settings.getWidthHour();
        minuteHandWidth = settings.getWidthMinute();
        // The second hand width setting doubles as the drawing type chosen in drawSecondHand.
        secondHandType = settings.getWidthSecond();
        hourHandColor = settings.getColorHour();
        minuteHandColor = settings.getColorMinute();
        secondHandColor = settings.getColorSecond();
        hourHandShadowColor = settings.getColorHour2();
        minuteHandShadowColor = settings.getColorMinute2();
        secondHandShadowColor = settings.getColorSecond2();
        handStyle = settings.getHandsStyle();
        secCircleRadius = settings.getSecCircleRad();
        centerCircleRadius = settings.getCenterCircleRad();

        // Date options are stored as numbers; any nonzero value turns them on.
        dateAppears = settings.getAnalogDate() != 0;
        analogDateX = settings.getAnalogDateX();
        analogDateY = settings.getAnalogDateY();
        bottomDateTime = settings.getBottomDateTime() != 0;
        bottomDateTimeFormat = settings.getBottomDateTimeFormat();
        splash = settings.isSplash();
        // Rebuilds the digit images now that dateAppears holds the loaded value.
        loadFontPicture();

    }

    public boolean isBigWheelStyle() {
        return clockStyle == 1;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    
    public boolean isJumpStyle() {
        // jumpStyle 0 is jump, 1 smooth and 2 speed; any other value gives whole-second angles but
        // disables the jump-style paint skip.
        return jumpStyle == 0;
    }

    public boolean isSmoothStyle() {
        return jumpStyle == 1;
    }

    public boolean isSpeedStyle() {
        return jumpStyle == 2;
    }

    public void setDisplay(Display display) {
        this.display = display;
        // Shows this canvas at once on the given display and asks for a repaint.
        this.display.setCurrent(this);
        this.repaint();
    }


    public void setErrorMessage(String newErrorMessage) {
        errorMessage = newErrorMessage;
    }

    public void applyFullScreen(boolean full) //switches the screen mode without changing the fullScreen flag
    {
        setFullScreenMode(full);
        fullCenterX = getWidth() / 2;
        fullCenterY = getHeight() / 2;
        windowCenterX = getWidth() / 2;
        windowCenterY = getHeight() / 2;
        originX = getWidth() / 2;
        originY = getHeight() / 2;
        canvasWidth = getWidth();
        canvasHeight = getHeight();
    }

    /**
     * Width of one cell of the date font strip, set by loadFontPicture.
     */
    private int digitWidth;
    private int digitHeight;
    public int originX;
    public int originY;
    public Display display;
    /**
     * Static, so the digit images are shared by all canvases and rebuilt by whichever last loads
     * settings with the date shown.
     */
    private static Image largeDigits[];
    private static Image smallDigits[];
    private Clock clock;
    private String dateFontPath;
    public ClockSettings settings;
    private boolean dateAppears;
    private int analogDateX;
    private int analogDateY;
    private boolean bottomDateTime;
    private int bottomDateTimeFormat;

    private int hourHandColor;
    private int hourHandShadowColor;
    private int minuteHandColor;
    private int minuteHandShadowColor;
    private int secondHandColor;
    private int secondHandShadowColor;
    /**
     * Multiplier applied to the second-hand angle when choosing a hand frame.
     */
    private int factor;
    private int handFrameCount;
    /**
     * Shared direction table: entry n gives a HandLine whose end point, divided by 10000 after
     * scaling, is used as the direction for angle n.
     */
    private static UnitCircleTable trig = new UnitCircleTable();

    private int faceFrameIndex;
    public Image faceFrames[];
    private int faceFrameCount;
    private int faceFactor;
    public Image handFrames[];
    public int jumpStyle;
    public Image logoImage;

    public Image faceImage;
    public int clockStyle;
    private int hourHandLength;
    /**
     * Static like the other widths and radii, so the last loadSettings of any canvas sets them for
     * all.
     */
    private static int hourHandWidth;
    private int hourHandTail;
    private int minuteHandLength;
    private static int minuteHandWidth;
    private int minuteHandTail;
    private int secondHandLength;
    private static int secCircleRadius;

    private int handStyle;

    private static int secondHandType;

    private static int centerCircleRadius;
    private static Font font;
    private static int fontHeight;
    /**
     * Compared with getKeyName of the pressed key in keyPressed.
     */
    private static String toggleKey = "7";
    /**
     * Grid cell that a double tap must hit to switch modes.
     */
    private static int toggleZone = 3;
    public int lastKey;
    public int lastZone;
    /**
     * Time in milliseconds of the last key press or tap, used for the one-second repeat window.
     */
    public long lastKeyDate;
    private int lastEverReset;
    private int lastEverRun;
    /**
     * Second of the last completed time read, used by paint to skip repeats in jump style.
     */
    private int lastEverSecondExecuted;
    public boolean toggled;


    private int secondHandTail;

    public String errorMessage;
    private boolean splash;


    /**
     * Number of paints that reached the end, read by drawWebsiteBanner.
     */
    public int frameCount;

    public int windowCenterX;
    public int windowCenterY;
    /**
     * FIRE presses since the last paint.
     */
    public int tapCount;

    public int canvasHeight;
    public int canvasWidth;
    public TimeZone timeZone;
    public boolean fullScreen;
    /**
     * Flipped by each key press and tap; when true, paint shows the first hand frame above the
     * centre.
     */
    public boolean blinkState;
    public int fullCenterX;
    public int fullCenterY;

}
