package app.game;

public class ScoreItem {
    public String nMatch;
    public String pMatch;
    public boolean clicked = false;

    public ScoreItem(int pSize, String n, String p) {
        this.nMatch = n;
        this.pMatch = p;
    }
}
