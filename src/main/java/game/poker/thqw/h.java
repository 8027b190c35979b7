/*
 * Deals ten distinct random cards when 5 or FIRE is pressed, reveals one every 300 ms from a
 * background thread, and paints the player's and dealer's hands with their categories and the
 * winner once all ten show. The deal runs only while t is the current thread: hideNotify clears t,
 * and e starts a new thread that carries on from n. Pound asks m for a name, which comes back
 * through a and restarts the display.
 */
package game.poker.thqw;

import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class h extends Canvas implements Runnable {
  public static String[] H = {"High card", "Pair", "Two pair", "Three of a kind", "Straight", "Flush",
    "Full house", "Four of a kind", "Straight flush", "You win", "Dealer wins", "Split", "5 deal, # name",
    "Your name"};
  public boolean bF;
  private sopoker m;
  private Thread t;
  private Random r = new Random();
  // rank * 4 + suit: the player's cards, then the dealer's; n are dealt
  int[] c;
  int n;
  String p = "Player";

  h(sopoker m) {
    this.m = m;
  }

  final void e() {
    if (!isShown()) // setting it again would hide it, and stop the deal
      Display.getDisplay(m).setCurrent(this);
    t = new Thread(this);
    t.start();
  }

  public void run() {
    // A replaced or cleared t makes an older thread fall out here, so only one thread ever
    // advances n.
    while (c != null && n < 10 && t == Thread.currentThread()) {
      try { Thread.sleep(300); } catch (InterruptedException x) {}
      if (t == Thread.currentThread()) {
        n++;
        repaint();
      }
    }
  }

  protected void hideNotify() {
    t = null;
  }

  final void d() {
    hideNotify();
  }

  protected void keyPressed(int k) {
    // Only starts a new deal when none exists or the last one is finished, so a press mid-deal is
    // ignored.
    if ((k == KEY_NUM5 || getGameAction(k) == FIRE) && (c == null || n > 9)) {
      c = new int[10];
      for (int i = 0; i < 10; i++) {
        c[i] = r.nextInt(52);
        for (int j = 0; j < i; j++)
          if (c[j] == c[i]) {
            // A duplicate redraws the same index.
            i--;
            break;
          }
      }
      n = 0;
      e();
    }
    if (k == KEY_POUND)
      m.a(p);
    if (k == KEY_NUM0 && bF)
      try { m.platformRequest(sopoker.a); } catch (Exception x) {}
  }

  final void a(boolean ok, String s) {
    if (ok)
      p = s;
    e();
  }

  protected void paint(Graphics g) {
    int f = g.getFont().getHeight(), y = 0, a = Graphics.TOP | Graphics.LEFT;
    g.setColor(0xFFFFFF);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0);
    for (int w = 0; w < 2; w++, y += f) {
      String s = w == 0 ? p : "Dealer";
      // Cards are revealed alternately, so card i of hand w is dealt (2i+w)th; with n=3 the player
      // shows two cards and the dealer one.
      for (int i = 0; i < 5 && 2 * i + w < n; i++)
        s += " " + "23456789TJQKA".charAt(c[w * 5 + i] / 4) + "cdhs".charAt(c[w * 5 + i] % 4);
      g.drawString(s, 0, y, a);
      if (n > 9)
        g.drawString(H[v(c, w * 5) >> 20], 0, y += f, a);
    }
    if (n > 9) {
      // The category sits above the ranks, so plain integer comparison orders the hands.
      int x = v(c, 0) - v(c, 5);
      g.drawString(H[x > 0 ? 9 : x < 0 ? 10 : 11], 0, y, a);
    }
    g.drawString(H[12] + (bF ? ", 0 link" : ""), 0, y + f, a);
  }

  // the category, an index of H, then the ranks, most alike first, then highest
  static int v(int[] c, int o) {
    int[] k = new int[13];
    int b = 0, x = 0, j = 0, a = 0;
    boolean f = true;
    for (int i = o; i < o + 5; i++) {
      k[c[i] / 4]++;
      b |= 1 << c[i] / 4;
      f &= c[i] % 4 == c[o] % 4;
    }
    // Packs ranks four bits each, largest group first, higher rank first within a count;
    // 2c2d5h5s9c gives x=0x307 with j=3 and a=2.
    for (int q = 4; q > 0; q--)
      for (int i = 12; i >= 0; i--)
        if (k[i] == q) {
          x = x << 4 | i;
          if (j++ == 0)
            a = q;
        }
    // j ranks, a of the most alike
    int t = j == 2 ? a + 3 : j == 3 ? a : a - 1;
    // Five consecutive bits divide down to 31; 0x100F is ace through five.
    boolean s = j == 5 && (b / (b & -b) == 31 || b == 0x100F);
    // Zeroing the ranks makes ace-to-five the lowest straight.
    if (b == 0x100F)
      x = 0;
    if (f)
      t = s ? 8 : 5;
    else if (s)
      t = 4;
    return t << 20 | x;
  }
}
