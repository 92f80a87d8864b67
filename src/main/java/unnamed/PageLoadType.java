/*
 * The three load situations a page can be requested for; the enum has no behaviour of its own.
 */
package unnamed;

public enum PageLoadType {
    TOC_INIT_PAGE,
    CHAP_LOAD_PAGE,
    READ_PAGE;
}
