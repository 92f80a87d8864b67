// Stand-in for org.peyilo.libreadview (the page list behind the page container): only the members the app calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** One entry per page: (PageLoadType, page or null); a chapter not yet split is one CHAP_LOAD_PAGE entry. */
public class ChapterList2 {
    public final List<Pair<PageLoadType, Object>> entries = new ArrayList<>();
}
