/*
 * Four content categories, each carrying the lowercase string label given here.
 */
package unnamed;

public enum ContentType {
    PAGE("page"),
    PRODUCT("product"),
    CONTENT("content"),
    AD("ad");

    public final String label;

    ContentType(String label) {
        this.label = label;
    }
}
