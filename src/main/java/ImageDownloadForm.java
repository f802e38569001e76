/*
 * Shows the progress of an ImageLoader download on a form and lets the user save the result.
 * startDownload runs run on a new thread that polls the loader once a second and updates the size
 * and elapsed-seconds fields until isFinished. It then shows the failure text, or appends the
 * image and adds Save. The command listener is set only after that loop, so Cancel and Save do
 * nothing until the download ends. Save writes the loader's data into the IconStorage record named
 * through setRecordName, which must be set first.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public class ImageDownloadForm extends Form
    implements Runnable, CommandListener{

    /**
     * The url argument only fills the read-only Url field. Saving uses the record name given to
     * setRecordName.
     */
    public ImageDownloadForm(String label, String url, Clock midlet, ImageLoader download, Form resumeForm)
    {
        super(label);
        cancelCommand = new Command("Cancel", Command.CANCEL, 1);
        saveCommand = new Command("Save", Command.SCREEN, 1);
        clock = midlet;
        downloader = download;
        display = Display.getDisplay(clock);
        previousForm = resumeForm;
        // The field's maximum size is the URL length, so the read-only text fits exactly.
        urlField = new TextField("Url:", url, url.length(), TextField.UNEDITABLE);
        String length = "" + downloader.getContentLength();
        sizeField = new TextField("Image Size:", length, length.length(), TextField.UNEDITABLE);
        statusField = new TextField("Download:", "started", 20, TextField.UNEDITABLE);
        append(urlField);
        append(sizeField);
        append(statusField);
        addCommand(cancelCommand);
    }

    public void startDownload() {
        thread = new Thread(this);
        thread.start();
    }

    public void run() {
        int counter = 0;
        // Polls once a second; an exception inside one pass is printed and the loop keeps going.
        while (!downloader.isFinished()) {
            try {
                counter++;
                Thread.sleep(1000L);
                setFieldText(sizeField, "" + downloader.getContentLength());
                setFieldText(statusField, counter + "sec.");
                display.setCurrent(this);
            } catch (Exception ex) {
                System.out.print("Ex run PngForm r3" + ex.getMessage());
            }
        }
        System.out.println("run PngForm r4");
        if (downloader.hasFailed()) {
            setFieldText(statusField, "failed: " + downloader.getErrorMessage());
        } else {
            addCommand(saveCommand);
            setFieldText(statusField, "finished");
            downloadedImage = downloader.getImage();
            append(downloader.getImage());
        }
        // Registering the listener only here keeps Cancel inert while the download is still
        // running.
        setCommandListener(this);
        display.setCurrent(this);
    }

    public void commandAction(Command c, Displayable s) {
        if (c == cancelCommand) {
            System.out.println("mBackCommand");
            // Both commands are removed before returning, so the form no longer offers them if it
            // is shown again.
            removeCommand(cancelCommand);
            removeCommand(saveCommand);
            display.setCurrent(previousForm);
        }
        if (c == saveCommand) {
            System.out.println("mSaveCommand");
            removeCommand(cancelCommand);
            removeCommand(saveCommand);
            // The data is stored under the record name set through setRecordName.
            IconStorage iconStorage = new IconStorage(recordName);
            iconStorage.saveIcon(downloader.getData());
            display.setCurrent(previousForm);
        }
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    private void setFieldText(TextField tf, String text) {
        // The maximum size is set to the new text length before setString, so a longer status such
        // as a failure message always fits.
        tf.delete(0, tf.getString().length());
        tf.setMaxSize(text.length());
        tf.setString(text);
    }

    private Command cancelCommand;
    private Command saveCommand;
    public TextField urlField;
    public TextField sizeField;
    public TextField statusField;
    private Clock clock;
    private ImageLoader downloader;
    private Image downloadedImage;
    private Display display;
    private Form previousForm;
    private boolean finished;
    private Thread thread;
    private String recordName;

}
