/*
 * Stand-in for barteksc AndroidPdfViewer (com.github.barteksc.pdfviewer), which no package registry
 * serves. Written from this app's calls: a plain view that opens a PDF file, reports its page
 * count and page changes, and draws the current page with android.graphics.pdf.PdfRenderer.
 */
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
