/*
 * Exports two Row objects to an in-memory PDF with PDFExporter, then extracts its text with PDFBox
 * and checks that title, subtitle, headers, cell values and footer appear on a single page, while
 * the excluded property and its values do not.
 */
package com.cyvolio.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

class PDFExporterTest {

    public static class Row {
        private String name;
        private int amount;
        private String secret;

        Row(String name, int amount, String secret) {
            this.name = name;
            this.amount = amount;
            this.secret = secret;
        }

        public String getName() {
            return name;
        }

        public int getAmount() {
            return amount;
        }

        public String getSecret() {
            return secret;
        }
    }

    @Test
    void writesTableWithHeadersRowsAndFooter() throws Exception {
        // The header array names only the first column, and the check for "amount" expects later
        // columns to fall back to the property name; the second array lists properties that are
        // left out of the table.
        PDFExporter<Row> exporter = new PDFExporter<Row>(Row.class,
                Arrays.asList(new Row("张三", 12, "s1"), new Row("bob", 34, "s2")),
                new String[] {"玩家"}, new String[] {"secret"});
        exporter.setTitle("Report");
        exporter.setSubTitle("June");
        exporter.setFootString("End of report");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes the whole document into the byte stream, which is then loaded back for reading.
        exporter.write(out);

        // STSong-Light text is written as UCS-2 codes without a ToUnicode map; PDFBox reads it through the UniGB-UCS2-H CMap.
        String text;
        try (PDDocument pdf = PDDocument.load(out.toByteArray())) {
            assertEquals(1, pdf.getNumberOfPages());
            text = new PDFTextStripper().getText(pdf);
        }
        for (String expected : new String[] {"Report", "June", "玩家", "amount", "张三", "12", "bob", "34", "End of report"}) {
            assertTrue(text.contains(expected), expected + " missing from: " + text);
        }
        // Neither the value nor the header of the excluded property may appear anywhere in the
        // text.
        assertFalse(text.contains("s1"));
        assertFalse(text.contains("secret"));
    }
}
