/*
 * Shows a list of strings as a form and makes itself current as soon as it is built. Each string
 * becomes an unlabelled StringItem on its own line, under the info_title title. Its one command,
 * Back, shows backForm again.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public class InfoForm extends Form implements CommandListener {

    private Command backCommand = new Command("Back", Command.BACK, 1);
    private Clock midlet = null;
    private Display display = null;
    private Form previousForm = null;

    public InfoForm(String title, Clock clock, Form backForm, String info_title, String[] contents) {

        super(title);

        StringItem item;

        midlet = clock;
        // Replaces the title passed to super, so the title argument is never displayed.
        this.setTitle(info_title);

        // An empty array gives an empty form.
        for (int i = 0; i < contents.length; i++) {

            item = new StringItem("", contents[i]);
            item.setLayout(Item.LAYOUT_LEFT | Item.LAYOUT_NEWLINE_AFTER | Item.LAYOUT_2);
            append(item);
        }

        display = Display.getDisplay(midlet);

        previousForm = backForm;

        addCommand(backCommand);
        setCommandListener(this);
        display.setCurrent(this);
    }

    public void commandAction(Command pCommand, Displayable pDisplayable) {

        if (pCommand == backCommand) {
            System.out.println("mBackCommand");
            removeCommand(backCommand);
            display.setCurrent(previousForm);
        }

    }
}
