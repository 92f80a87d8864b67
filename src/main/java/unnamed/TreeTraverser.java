/*
 * Walks a jsoup node tree depth-first without recursion. It calls onNodeEnter on the way down and
 * onNodeExit on the way back up, with root at depth 0. onNodeEnter may remove or replace the node
 * it visits. The loop checks for this right after the call and resumes at the replacement, at the
 * next sibling, or at the nearest ancestor's sibling, and it stops once it is back at root.
 */
package unnamed;

import java.util.List;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Node;

public interface TreeTraverser {

    void onNodeEnter(Node node, int depth);

    default void onNodeExit(Node node, int depth) {
        // No-op by default, implementations can override if needed
    }

    default void traverse(Node root) {
        Node current = root;

        int depth = 0;

        outer:
        while (current != null) {
            Node parent = current.parentNode();
            Node ancestor = parent;

            // The parent's child count is taken before onNodeEnter, so a change in count can tell
            // a removal from a replacement.
            int parentChildCount = ancestor != null ? parent.childNodeSize() : 0;

            // The sibling is read before the visit because a node detached during onNodeEnter no
            // longer leads to its siblings.
            Node sibling = current.nextSibling();
            onNodeEnter(current, depth);

            // the current node was detached while it was being visited
            if (ancestor != null && current.parentNode() == null) {
                // same child count: the node was replaced, continue with the one now at its index
                if (parentChildCount == parent.childNodeSize()) {
                    int index = current.siblingIndex();
                    current = (Node) ((List) parent.childNodes()).get(index);
                    continue;
                }

                // The detached node was the last child. The loop exits the parent and climbs until
                // an ancestor has a next sibling, and stops at root.
                if (sibling == null) {
                    do {
                        depth--;
                        onNodeExit(ancestor, depth);
                        if (ancestor == root) {
                            break;
                        }

                        if (ancestor.nextSibling() != null) {
                            ancestor = ancestor.nextSibling();
                            break;
                        }
                        ancestor = ancestor.parentNode();
                    } while (ancestor != null);

                    if (ancestor != root && ancestor != null) {
                        current = ancestor;
                        continue;
                    }
                    return;
                }

                current = sibling;
                continue;
            }

            if (current.childNodeSize() > 0) {
                current = (Node) current.childNodes().get(0);
                depth++;
                continue;
            }

            // Leaf reached. For a root with children A and B the order is: enter root at 0, enter
            // A at 1, exit A, enter B, exit B, then climb to root at 0, exit it and return.
            while (current != null) {
                if (current.nextSibling() == null && depth > 0) {
                    onNodeExit(current, depth);
                    current = current.parentNode();
                    depth--;
                    continue;
                }

                onNodeExit(current, depth);
                if (current == root) {
                    return;
                }
                current = current.nextSibling();
                continue outer;
            }

            // Reached only if the climb runs out of parents while depth is still above 0.
            Validate.fail("as depth > 0, will have parent");
            break;
        }
    }
}
