/**
 * Requests a repaint of owner about every 200 ms until stopped.
 */
public class RepaintThread extends Thread {

    public boolean paused, started;
    public ClockFaceCanvas owner;

    public static boolean stopRequested;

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
        stopRequested = true;
    }

    /**
     * stopRequested is static and cleared here, so requestStop stops every running instance.
     */
    public void run() {
        stopRequested = false;
        while (!stopRequested) {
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
