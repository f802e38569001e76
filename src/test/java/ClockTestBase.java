import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.Headless;

import com.sun.net.httpserver.HttpServer;

/**
 * Runs the real Clock MIDlet in MicroEmulator's headless mode (in-memory record store, Clock.jad)
 * and drives it as a person does: commands as soft keys fire them, keys and taps through the
 * screen's own handlers. Each test starts on the clock face with the descriptor's settings.
 */
public abstract class ClockTestBase {
    static Clock clock;
    static HttpServer server;
    /** A 20 x 10 PNG served by the test server as /img.png. */
    static byte[] png;
    ClockFaceCanvas face;

    @Before
    public void startFromDefaults() throws Exception {
        if (clock == null || MIDletBridge.getCurrentMIDlet() != clock) {
            System.setProperty("java.awt.headless", "true");
            Thread host = new Thread(() -> Headless.main(new String[] {"--rms", "memory",
                    "--propertiesjad", "Clock.jad", "--appclassloader", "system", "Clock"}));
            host.setDaemon(true);
            host.start();
            // a cold start of the emulator can take several seconds
            for (int i = 0; i < 300 && (!(MIDletBridge.getCurrentMIDlet() instanceof Clock)
                    || MIDletBridge.getCurrentMIDlet() == clock
                    || Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() == null); i++)
                Thread.sleep(100);
            clock = (Clock) MIDletBridge.getCurrentMIDlet();
        }
        if (clock.stopWatchScreen != null)
            clock.stopWatchScreen.stopThread();
        // back to the descriptor's settings and no stored images, as Default does
        new PreferencesForm(clock).persistAll();
        restart();
    }

    /** Applies changed settings the way Save Pref. does, once the face's loop has stopped. */
    void restart() throws Exception {
        RepaintThread.requestStop();
        clock.controller.join(2000);
        clock.restartApp();
        face = clock.mainForm;
        for (int i = 0; i < 100 && current() != face; i++)
            Thread.sleep(20);
    }

    static ClockSettings settings() {
        return ClockSettings.getInstance(clock);
    }

    static Displayable current() {
        return Display.getDisplay(clock).getCurrent();
    }

    static <T> T waitFor(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Displayable d = current();
            if (type.isInstance(d))
                return type.cast(d);
            Thread.sleep(50);
        }
        fail("expected " + type.getName() + " on screen, found " + current());
        return null;
    }

    static Object field(Object owner, String name) throws Exception {
        for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    static Object call(Object owner, Class declaring, String method) throws Exception {
        Method m = declaring.getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(owner);
    }

    /** The labels of the commands the screen holds, as its soft-key menu lists them. */
    static String labels(Displayable d) throws Exception {
        StringBuffer s = new StringBuffer();
        for (Object c : (Vector) call(d, Displayable.class, "getCommands"))
            s.append(((Command) c).getLabel()).append(';');
        return s.toString();
    }

    static Command command(Vector commands, String label) {
        for (Object c : commands)
            if (((Command) c).getLabel().equals(label))
                return (Command) c;
        return null;
    }

    interface Action {
        void run() throws Exception;
    }

    /** Runs the action on the emulator's event thread, where keys, taps and soft keys arrive. */
    static void ui(final Action action) throws Exception {
        final Exception[] thrown = new Exception[1];
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(clock).callSerially(() -> {
            try {
                action.run();
            } catch (Exception e) {
                thrown[0] = e;
            }
            done.countDown();
        });
        done.await(10, TimeUnit.SECONDS);
        if (thrown[0] != null)
            throw thrown[0];
    }

    static void press(final Canvas canvas, final int... keyCodes) throws Exception {
        final Method pressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
        pressed.setAccessible(true);
        ui(() -> {
            for (int code : keyCodes)
                pressed.invoke(canvas, code);
        });
    }

    static void tap(final Canvas canvas, final int x, final int y) throws Exception {
        final Method pressed = Canvas.class.getDeclaredMethod("pointerPressed", int.class, int.class);
        pressed.setAccessible(true);
        ui(() -> pressed.invoke(canvas, x, y));
    }

    /** Fires a command of the screen shown, once the screen holding it is shown. */
    static void fire(String label) throws Exception {
        for (int i = 0; i < 100; i++) {
            final Displayable d = current();
            final Command c = command((Vector) call(d, Displayable.class, "getCommands"), label);
            if (c != null) {
                ui(() -> ((CommandListener) call(d, Displayable.class, "getCommandListener")).commandAction(c, d));
                return;
            }
            Thread.sleep(50);
        }
        fail("no command " + label + " on " + current());
    }

    static void fire(final Item item, String label) throws Exception {
        final Command c = command((Vector) field(item, "commands"), label);
        ui(() -> ((ItemCommandListener) field(item, "commandListener")).commandAction(c, item));
    }

    /** Picks an entry of the Preferences menu. */
    static void select(String entry) throws Exception {
        final List menu = waitFor(List.class);
        for (int i = 0; i < menu.size(); i++)
            if (menu.getString(i).equals(entry))
                menu.setSelectedIndex(i, true);
        ui(() -> ((CommandListener) call(menu, Displayable.class, "getCommandListener"))
                .commandAction(List.SELECT_COMMAND, menu));
    }

    /** Opens a Preferences page from the clock face. */
    static PreferencesForm page(String entry) throws Exception {
        fire("Preferences");
        select(entry);
        return waitFor(PreferencesForm.class);
    }

    static <T extends Item> T item(Class<T> type, String label) throws Exception {
        Form form = waitFor(Form.class);
        for (int i = 0; i < form.size(); i++)
            if (type.isInstance(form.get(i)) && label.equals(form.get(i).getLabel()))
                return type.cast(form.get(i));
        fail("no item " + label);
        return null;
    }

    static TextField text(String label) throws Exception {
        return item(TextField.class, label);
    }

    /**
     * Runs the action while the phone answers every platformRequest with answer (MicroEmulator's
     * own answer is false), and adds the URLs asked for to asked.
     */
    static void platform(final boolean answer, final Vector<String> asked, Action action) throws Exception {
        final MicroEmulator host = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(host.getClass().getClassLoader(),
                new Class[] {MicroEmulator.class}, (proxy, m, args) -> {
                    if (!m.getName().equals("platformRequest"))
                        return m.invoke(host, args);
                    asked.add((String) args[0]);
                    return answer;
                }));
        try {
            action.run();
        } finally {
            MIDletBridge.setMicroEmulator(host);
        }
    }

    /** Runs the action while the record store name has no room left for a record, as when full. */
    static void full(String name, Action action) throws Exception {
        RecordStore store = RecordStore.openRecordStore(name, true);
        Field owner = store.getClass().getDeclaredField("recordStoreManager");
        owner.setAccessible(true);
        final Object manager = owner.get(store);
        owner.set(store, Proxy.newProxyInstance(manager.getClass().getClassLoader(),
                new Class[] {RecordStoreManager.class},
                (proxy, m, args) -> m.getName().equals("getSizeAvailable") ? 0 : m.invoke(manager, args)));
        try {
            action.run();
        } finally {
            owner.set(store, manager);
        }
    }

    /** A value stored in the record store "ClockPreferences". */
    static String stored(String key) {
        PersistentStore store = new PersistentStore("ClockPreferences");
        store.load();
        return store.getValue(key);
    }

    /** Starts, once, an HTTP server on 127.0.0.1 and returns its base URL. */
    static synchronized String serve() throws Exception {
        if (server == null) {
            png = png(20, 10);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            respond("/img.png", "image/png", png.length);
            respond("/page.html", "text/html", png.length);
            // length 0 makes the server send the body chunked, with no Content-Length
            respond("/chunked.png", "image/png", 0);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static byte[] png(int width, int height) throws Exception {
        return png(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    static byte[] png(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void respond(String path, final String type, final long length) {
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, length);
            OutputStream body = exchange.getResponseBody();
            body.write(png);
            body.close();
        });
    }
}
