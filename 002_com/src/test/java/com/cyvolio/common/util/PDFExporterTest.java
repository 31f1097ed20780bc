package com.cyvolio.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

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
        PDFExporter<Row> exporter = new PDFExporter<Row>(Row.class,
                Arrays.asList(new Row("alice", 12, "s1"), new Row("bob", 34, "s2")),
                new String[] {"Player"}, new String[] {"secret"});
        exporter.setTitle("Report");
        exporter.setSubTitle("June");
        exporter.setFootString("End of report");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exporter.write(out);

        PdfReader reader = new PdfReader(out.toByteArray());
        assertEquals(1, reader.getNumberOfPages());
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        for (String expected : new String[] {"Report", "June", "Player", "amount", "alice", "12", "bob", "34", "End of report"}) {
            assertTrue(text.contains(expected), expected + " missing from: " + text);
        }
        assertFalse(text.contains("s1"));
        assertFalse(text.contains("secret"));
    }
}
