/*
 * Runs the MIDlet in a headless emulator, waits for the h canvas, then drives it with key presses
 * and command actions while polling its package-visible fields. The tests check that a deal has
 * ten distinct cards, that the name form's two commands set or keep the name, that pausing freezes
 * the deal, and that the static v ranks hands written as rank-suit pairs.
 */
package game.poker.thqw;

import javax.microedition.lcdui.*;
import org.junit.Test;
import org.microemu.*;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;
import static org.junit.Assert.*;

public class sopokerTest {
  DisplayAccess d;
  sopoker s;
  h g;

  void start(String jad) throws Exception {
    // The jad option carries its own trailing space so it joins the class name correctly.
    Headless.main(("--appclassloader system " + jad + "game.poker.thqw.sopoker").split(" "));
    s = (sopoker) MIDletBridge.getCurrentMIDlet();
    d = MIDletBridge.getMIDletAccess(s).getDisplayAccess();
    g = (h) show(h.class);
  }

  Displayable show(Class k) throws Exception {
    // Polls up to about five seconds; on timeout it returns whatever is current, so a caller's
    // cast fails.
    for (int i = 0; i < 100 && !k.isInstance(d.getCurrent()); i++) Thread.sleep(50);
    return d.getCurrent();
  }

  void deal() throws Exception {
    for (int i = 0; i < 100 && g.n < 10; i++) Thread.sleep(50);
    assertEquals(10, g.n);
  }

  void name(int i, String p) throws Exception {
    d.keyPressed(Canvas.KEY_POUND);
    Form f = (Form) show(Form.class);
    assertEquals(h.H[13], f.getTitle());
    TextField t = (TextField) f.get(0);
    assertEquals(g.p, t.getString());
    t.setString(p);
    // Command 0 sets the name and command 1 keeps it, as the test shows.
    Command c = ((CommandUI) d.getCurrentUI().getCommandsUI().elementAt(i)).getCommand();
    String o = g.p;
    s.commandAction(c, f);
    assertEquals(o, g.p);
    Thread.sleep(500);
    s.commandAction(c, f);
    assertSame(g, show(h.class));
  }

  @Test
  public void dealsTenDifferentCards() throws Exception {
    start("");
    assertFalse(g.bF);
    assertEquals("http://carrier.example/go/to/06935", sopoker.a);
    d.keyPressed(Canvas.KEY_NUM5);
    while (g.c == null) Thread.sleep(10);
    int[] c = g.c;
    // A second press mid-deal must keep the same array.
    d.keyPressed(Canvas.KEY_NUM5);
    deal();
    assertSame(c, g.c);
    for (int i = 0; i < 10; i++)
      for (int j = 0; j < i; j++) assertTrue(c[i] != c[j] && c[i] >= 0 && c[i] < 52);
  }

  @Test
  public void nameFormSetsOrKeepsTheName() throws Exception {
    start("");
    name(0, "Ann");
    assertEquals("Ann", g.p);
    name(1, "Bob");
    assertEquals("Ann", g.p);
  }

  @Test
  public void pauseStopsTheDealAndStartGoesOn() throws Exception {
    start("--propertiesjad sopoker.jad ");
    assertTrue(g.bF);
    assertEquals("http://carrier.example/go/to/06935", sopoker.a);
    d.keyPressed(Canvas.KEY_NUM5);
    // 700 ms lets a couple of cards come out at 300 ms each before pausing.
    Thread.sleep(700);
    s.pauseApp();
    int n = g.n;
    Thread.sleep(700);
    assertEquals(n, g.n);
    s.startApp();
    deal();
  }

  static int v(String s) {
    int[] c = new int[5];
    for (int i = 0; i < 5; i++)
      c[i] = "23456789TJQKA".indexOf(s.charAt(2 * i)) * 4 + "cdhs".indexOf(s.charAt(2 * i + 1));
    return h.v(c, 0);
  }

  @Test
  public void handValueFollowsPokerRules() {
    String[] a = {"AcKdQhJs9c", "2c2d5h7s9c", "2h2sAdKcJc", "3c3d2h4s5c", "2c2d5h5s9c", "2c2d2h7s9c",
      "Ac2d3h4s5c", "2c3d4h5s6c", "2c3c5c7c9c", "2c2d2hAsAc", "3c3d3h2s2c", "2c2d2h2s9c", "TcJcQcKcAc"};
    for (int i = 0; i < a.length; i++) {
      assertEquals(a[i], "0111234456678".charAt(i) - '0', v(a[i]) >> 20);
      // Each hand must also beat the one before, so the list is in strictly rising order.
      assertTrue(a[i], i == 0 || v(a[i]) > v(a[i - 1]));
    }
    // Suits play no part without a flush, so these two tie.
    assertEquals(v("AcKd9h8s3c"), v("AdKh9s8c3d"));
  }
}
