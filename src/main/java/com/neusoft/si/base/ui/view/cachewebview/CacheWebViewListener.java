package com.neusoft.si.base.ui.view.cachewebview;

/**
 * Told when CacheWebViewClient has saved a page archive.
 */
public interface CacheWebViewListener {

    /**
     * A page not cached before was saved.
     */
    void savePage(String url);

    /**
     * An expired page was saved again.
     */
    void updatePage(String url);
}
