/*
 * Holds the two labels of one score table row and whether ScoreAdapter should highlight it.
 */
package app.game;

public class ScoreItem {
    public String nMatch;
    public String pMatch;
    public boolean highlighted = false;

    public ScoreItem(int matchCount, String n, String p) {
        this.nMatch = n;
        this.pMatch = p;
    }
}
