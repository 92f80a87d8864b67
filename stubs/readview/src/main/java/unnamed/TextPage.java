// Stand-in for org.peyilo.libreadview (a laid-out page): only the members the app calls.
package unnamed;

import java.util.ArrayList;

public class TextPage {
    public final int number;
    public final ArrayList<TextLine> lines = new ArrayList<>();

    public TextPage(int number) {
        this.number = number;
    }
}
