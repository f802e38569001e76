/*
 * Casts each changed item to TextField, which throws ClassCastException for any other item type,
 * and does nothing more.
 */
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

public class TextFieldStateListener implements ItemStateListener {

    public void itemStateChanged(Item item) {

        TextField tf = (TextField) item;
    }
}
