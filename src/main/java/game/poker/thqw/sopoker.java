/*
 * A MIDlet that hands its lifecycle callbacks to a helper object `game` and shows a one-field
 * text-entry form whose Ok/Cancel result goes back through `game.a(boolean, String)`. The
 * constructor reads two application properties: "Link" goes into the static `a`, and
 * "GameLinkEnabled" sets `game.bF` when it equals "true". `a(name)` shows the form and records
 * when it appeared, so `commandAction` can drop commands that arrive too soon afterwards.
 */
package game.poker.thqw;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class sopoker extends MIDlet implements CommandListener {
    private Form mainForm;
  private Command okCommand;
  private Command cancelCommand;

  private h game;
  private Form inputForm = null;
  private TextField inputField = null;
    public sopoker()
    {
        mainForm    = null;
      okCommand   = new Command("Ok", Command.SCREEN, 3);
      cancelCommand   = new Command("Cancel", Command.BACK, 3);
        game        = new h(this);
        try
        {
            // `getAppProperty` returns null for an absent attribute, so the default is used both
            // then and on any exception.
            a = getAppProperty("Link");
            if(a == null)
                a = "http://carrier.example/go/to/06935";
        }
        catch(Exception exception)
        {
            a = "http://carrier.example/go/to/06935";
        }
        try
        {
            // A missing property yields null, and calling `equals` on it throws
            // NullPointerException, which is caught below and leaves `bF` unchanged.
            if(getAppProperty("GameLinkEnabled").equals("true"))
            {
                game.bF = true;
            }
        }
        catch(Exception exception)
        {
            System.out.println("EXCEPTIN*************2");
        }
    }

    protected final void destroyApp(boolean unconditional) {
        game.d();
    }

    protected final void pauseApp() {
        game.hideNotify();
    }

    /**
     * Any Error or Exception thrown by `game.e()` ends the MIDlet through `notifyDestroyed`.
     */
    protected final void startApp()
    {
        try
        {
            game.e();
        }
        catch(Error error)
        {
            notifyDestroyed();
        }
        catch(Exception exception)
        {
            notifyDestroyed();
        }
    }

  public final void a(String name) {

    inputForm = new Form(h.H[13]);

    Display.getDisplay(this).setCurrent(inputForm);
    // Prefilled with `name` and capped at 15 characters.
    inputField = new TextField("", name, 15, TextField.ANY);

    inputForm.append(inputField);

    inputForm.addCommand(okCommand);
    inputForm.addCommand(cancelCommand);
    inputForm.setCommandListener(this);

    dialogShownAt = System.currentTimeMillis();
    }

    private long dialogShownAt = 0;

  public final void commandAction(Command command, Displayable displayable) {

        // Ignore commands arriving within 500 ms of showing the input form
        if((System.currentTimeMillis() - dialogShownAt) < 500)
            return;

        if (displayable == mainForm) {

          if (command == okCommand) {
                try
                {
                    game.e();
                }
                catch(Error error)
        {
          notifyDestroyed();
        }
        catch(Exception exception)
        {
          notifyDestroyed();
        }
            mainForm = null;
          }
          else if(command == cancelCommand) {
            mainForm = null;
          }
        }
        else {
          // Both choices clear `inputForm`. Ok passes true with the typed text, and Cancel passes
          // false with null.
          if (command == okCommand) {
            inputForm = null;
            game.a(true, inputField.getString());
          }
          else if (command == cancelCommand) {
            inputForm = null;
            game.a(false, null);
          }
        }

  }
    public static boolean b = false;
    public static String a;
}
