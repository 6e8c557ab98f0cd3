/*
 * Stand-in for barteksc AndroidPdfViewer (com.github.barteksc.pdfviewer), which no package registry
 * serves. Written from this app's calls: a plain view that opens a PDF file, reports its page
 * count and page changes, and draws the current page, which Apache PDFBox loads and renders.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

/** Shows one page of a PDF file; load() opens the file and reports its page count. */
public class PDFView extends View {
    private Bitmap pageBitmap;
    private int pageCount;
    private int currentPage;
    private OnDrawListener onDrawListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
            if (onDrawListener != null) {
                onDrawListener.onLayerDrawn(canvas, pageBitmap.getWidth(), pageBitmap.getHeight(), currentPage);
            }
        }
    }

    /**
     * Opens and renders on the calling thread, so both listeners have fired before load() returns;
     * the library decodes in a background task and calls them later.
     */
    private void open(File file, int page, OnLoadCompleteListener onLoad, OnPageChangeListener onPageChange) {
        try (PDDocument document = Loader.loadPDF(file)) {
            pageCount = document.getNumberOfPages();
            currentPage = Math.max(0, Math.min(page, pageCount - 1));
            if (pageCount > 0) {
                BufferedImage image = new PDFRenderer(document).renderImage(currentPage);
                int w = image.getWidth(), h = image.getHeight();
                pageBitmap = Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
            }
        } catch (IOException | RuntimeException e) {
            // On failure this still calls loadComplete with 0 pages; the library passes the error
            // to its error listener, or logs it, and does not call loadComplete.
            Log.e("PDFView", "cannot open " + file, e);
            pageCount = 0;
            pageBitmap = null;
        }
        invalidate();
        if (onLoad != null) {
            onLoad.loadComplete(pageCount);
        }
        if (onPageChange != null && pageCount > 0) {
            onPageChange.onPageChanged(currentPage, pageCount);
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnDrawListener onDraw;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public void load() {
            onDrawListener = onDraw;
            open(file, defaultPage, onLoad, onPageChange);
        }
    }
}
