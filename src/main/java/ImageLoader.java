/*
 * Loads one image on its own thread, either from an application resource path starting with "/" or
 * from an http/https URL. startLoading starts run once, and run records either the image or the
 * failure message before setting finished, so callers poll isFinished before reading the results.
 * For HTTP loads the raw bytes and length are kept too; for resource loads getData stays null and
 * getContentLength stays 0.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

public class ImageLoader extends Thread {
    private boolean started;

    /**
     * Volatile and set last, so a caller that sees it set also sees the image or the failure.
     */
    private volatile boolean finished = false;

    private boolean failed = false;

    private String errorMessage = null;

    private String url = null;

    private Image image = null;

    /**
     * Set from the HTTP length header before the type and length checks, so it can hold -1 or a
     * rejected value even when loading fails.
     */
    private int contentLength = 0;
    private byte[] data;

    public ImageLoader(String url) {
        this.url = url;
    }

    public Image getImage() {return image;}
    public byte[] getData() {return data;}

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The started flag keeps a second call from calling start again, which Thread does not allow.
     */
    public void startLoading() {
        if (!started) {
            started = true;
            start();
        }
    }

    public void run() {
        try {
            image = loadImage(url);
        } catch (IOException ioe) {
            failed = true;
            errorMessage = ioe.getMessage();
        } catch (Exception e) {
            // Runtime exceptions, for example from the image decoder, are recorded the same way,
            // so they still end in a reported failure.
            failed = true;
            errorMessage = e.getMessage();
        }
        finished = true;
    }

    private Image loadImage(String url) throws IOException {
        System.out.println("run createImage 1");
        if (url.startsWith("/")) {
            // Load a local image
            return Image.createImage(url);
        }

        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            throw new IOException("Unsupported media");
        }

        // Load a HTTP image
        System.out.println("run createImage 2");

        HttpConnection conn = null;
        DataInputStream in = null;
        try {
            conn = (HttpConnection) Connector.open(url);

            int code = conn.getResponseCode();
            if (code != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP Response Code = " + code);
            }

            contentLength = (int) conn.getLength();

            // Only PNG and JPEG content is accepted
            String contentType = conn.getType();
            if (!contentType.equals("image/png")
                    && !contentType.equals("image/jpeg")) {
                throw new IOException("Expecting image, received "
                        + contentType);
            }

            if (contentLength <= 0) {
                throw new IOException("Content length is missing");
            }

            System.out.println("run createImage 3");

            in = conn.openDataInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            // Reads exactly contentLength bytes in chunks of at most 1024; for 2500 bytes the
            // reads ask for 1024, 1024 and 452, and a short read just loops again.
            int remaining = contentLength;
            while (remaining > 0) {
                int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
                // A stream that ends before contentLength bytes have arrived counts as a failure
                // rather than producing a truncated image.
                if (n < 0) {
                    throw new EOFException();
                }
                buffer.write(chunk, 0, n);
                remaining -= n;
            }
            data = buffer.toByteArray();

            System.out.println("run createImage 4");

            return Image.createImage(data, 0, contentLength);
        } finally {
            System.out.println("run createImage 5");
            if (in != null) {
                in.close();
            }
            if (conn != null) {
                conn.close();
            }
        }
    }

    public boolean hasFailed() {
        return failed;
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    public int getContentLength() {
        return contentLength;
    }
}
