/*
 * Writes three players to a PDF with PdfExplorer at two rows per page, then reads each page back
 * with the com.lowagie reader and extractor. Each page is expected to repeat the header row and to
 * carry a page-of-total footer, with the third player alone on page 2.
 */
package com.cyvolio.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

class PdfExplorerTest {

    public static class Player {
        private final String name;
        private final Integer score;

        Player(String name, Integer score) {
            this.name = name;
            this.score = score;
        }

        public String getName() {
            return name;
        }

        public Integer getScore() {
            return score;
        }
    }

    /**
     * Headers, field names and styles are comma-separated lists matched by position.
     */
    private static ExplorerParams<Player> params(Player... players) {
        ExplorerParams<Player> ep = new ExplorerParams<Player>();
        ep.setClazz(Player.class);
        ep.setTitle("玩家积分");
        ep.setHeaderNames("姓名,积分");
        ep.setDataFieldNames("name,score");
        ep.setDataFieldStyles("2L|red,1R");
        ep.setDatalist(new ArrayList<Player>(Arrays.asList(players)));
        // Two rows per page, so three players need ceil(3 / 2) = 2 pages.
        ep.setPageSize(2);
        return ep;
    }

    @Test
    void writesOneTablePerPageWithChineseHeadersRowsAndFooter() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PdfExplorer<Player>(params(new Player("张三", 90), new Player("李四", 75), new Player("王五", 60))).wirtedata(out);

        PdfReader reader = new PdfReader(out.toByteArray());
        assertEquals(2, reader.getNumberOfPages());
        // A separate extractor is created for each page, and both read from the same reader.
        String first = new PdfTextExtractor(reader).getTextFromPage(1);
        String second = new PdfTextExtractor(reader).getTextFromPage(2);
        for (String expected : new String[] {"玩家积分", "姓名", "积分", "张三", "90", "李四", "75", "当前第【1】页,共2页"}) {
            assertTrue(first.contains(expected), expected + " missing from: " + first);
        }
        for (String expected : new String[] {"姓名", "王五", "60", "当前第【2】页,共2页"}) {
            assertTrue(second.contains(expected), expected + " missing from: " + second);
        }
        // Rows of the first page must not be repeated on the second.
        assertFalse(second.contains("张三"));
    }
}
