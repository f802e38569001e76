/**
 * Requests a repaint of owner about every 200 ms until stopped.
 */
public class RepaintThread extends Thread {

    public volatile boolean paused, started;
    public ClockFaceCanvas owner;

    public static volatile int stopRequests;
    private int stopsBefore = stopRequests;

    /**
     * Creates a new instance of RepaintThread
     */
    public RepaintThread(ClockFaceCanvas canvas) {
        owner = canvas;
    }

    /**
     * The first call starts the thread, and later calls flip paused.
     */
    public void toggle() {
        if (!started) {
            started = true;
            start();
        } else {
            paused = !paused;
        }
    }

    public static void requestStop() {
        stopRequests++;
    }

    /**
     * stopRequests is static and counted, so requestStop stops every instance built before it,
     * also one whose run() has not begun yet, and none built after it.
     */
    public void run() {
        while (stopsBefore == stopRequests) {
            try {
                if (!paused) {
                    owner.repaint();
                    Thread.sleep(200);
                }
            } catch (Exception e) {
                owner.setErrorMessage(e.getMessage());
            }
        }
    }
}
