package com.sysatra.widgets;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;

/**
 * Cell event that prints a photo's date in 6 pt white, 3 pt from the cell's left edge and 10 pt
 * above its bottom. The photo cells align their image bottom-left, so the date sits on the image.
 */
public class WatermarkedCellBottomImage implements PdfPCellEvent {

    private static final Font WHITE_NORMAL_SMALL = new Font(Font.FontFamily.HELVETICA, 6, Font.NORMAL, BaseColor.WHITE);
    private String watermark;

    /**
     * The scaled image size is taken as the callers give it; the date's place needs only the cell.
     */
    public WatermarkedCellBottomImage(String watermark, float scaledHeight, float scaledWidth) {
        this.watermark = watermark;
    }

    public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas) {
        // TEXTCANVAS is drawn after the cell's content, so the date appears on top of the image.
        PdfContentByte directContent = canvas[PdfPTable.TEXTCANVAS];
        ColumnText.showTextAligned(directContent,
                Element.ALIGN_BASELINE, new Phrase(watermark, WHITE_NORMAL_SMALL),
                (rect.getLeft() + 3), rect.getBottom(10), 0);
    }
}
