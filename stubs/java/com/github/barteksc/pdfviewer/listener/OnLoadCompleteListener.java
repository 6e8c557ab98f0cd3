/*
 * Stand-in for barteksc AndroidPdfViewer (com.github.barteksc.pdfviewer), which no package registry
 * serves. Written from this app's calls: a plain view that opens a PDF file, reports its page
 * count and page changes, and draws the current page, which Apache PDFBox loads and renders.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
