/*
 * Sends mail through MailUtil to an in-process GreenMail SMTP server and reads the received
 * messages back to check subject, sender, body, parts and attachment names. The server is started
 * once for the class and given one login, which the authenticated sends must match. send answers
 * with a two-character code: "00" on success and other codes for a bad address, a refused login or
 * a missing attachment. lastMessageTo searches every message received so far, because the same
 * server serves all tests.
 */
package com.cyvolio.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/** MailUtil sets no port, so GreenMail takes the SMTP port 25 on 127.0.0.1. */
class MailUtilTest {

    /**
     * Shared by every test and never cleared, so messages from earlier tests remain in it.
     */
    private static GreenMail greenMail;

    @BeforeAll
    static void startServer() {
        greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.start();
        // Registers the login that MailUtil is built with; the test with a wrong password expects
        // the server to refuse it.
        greenMail.setUser("sender@example.com", "sender", "secret");
    }

    @AfterAll
    static void stopServer() {
        greenMail.stop();
    }

    private static MailUtil mailUtil() {
        // Four-argument form with an explicit sender address; the three-argument form used later
        // derives the sender instead.
        return new MailUtil("127.0.0.1", "sender", "secret", "sender@example.com");
    }

    @Test
    void sendsATextMail() throws Exception {
        MailParams params = new MailParams();
        params.setToaddress("alice@example.com");
        params.setSubject("Weekly report");
        params.setContent("All games are up.");
        // "00" means the server accepted the message.
        assertEquals("00", mailUtil().send(params));

        MimeMessage received = lastMessageTo("alice@example.com");
        assertEquals("Weekly report", received.getSubject());
        assertEquals("sender@example.com", received.getFrom()[0].toString());
        assertTrue(GreenMailUtil.getBody(received).contains("All games are up."));

        // No sender address and a host name of one part: the sender is the user at that host.
        params.setToaddress("erin@example.com");
        assertEquals("00", new MailUtil("localhost", "sender", "secret").send(params));
        assertEquals("sender@localhost", lastMessageTo("erin@example.com").getFrom()[0].toString());
    }

    @Test
    void sendsAnHtmlMailWithAVelocityBodyAndAnAttachment(@TempDir Path dir) throws Exception {
        // The template is written in GBK, and the Chinese text must come through intact, so
        // MailUtil has to read templates in that charset.
        Files.write(dir.resolve("notice.vm"), "<p>$user 您好, 礼包 $gift 已发放</p>".getBytes(Charset.forName("GBK")));
        File affix = dir.resolve("gifts.txt").toFile();
        Files.write(affix.toPath(), "gift list".getBytes());
        Map<String, String> model = new HashMap<String, String>();
        model.put("user", "bob");
        model.put("gift", "新手礼包");

        MailParams params = new MailParams();
        // The recipient may be given as one string or as an array; setMimeContent(true) marks the
        // body as HTML, and setContent with a directory, a file name and a model renders the
        // Velocity template.
        params.setToaddress(new String[] {"bob@example.com"});
        params.setCcaddress("carol@example.com");
        params.setSubject("Gift");
        params.setMimeContent(true);
        params.setContent(dir.toString(), "notice.vm", model);
        params.setAffix(affix.getPath());
        assertEquals("00", mailUtil().send(params));

        // An attachment makes the message a multipart, with the body first and the file second;
        // the file name is MIME-encoded, so it is decoded before comparing.
        Multipart parts = (Multipart) lastMessageTo("bob@example.com").getContent();
        assertEquals(2, parts.getCount());
        assertTrue(parts.getBodyPart(0).getContentType().toLowerCase().contains("text/html"));
        assertEquals("<p>bob 您好, 礼包 新手礼包 已发放</p>", parts.getBodyPart(0).getContent());
        assertEquals("gifts.txt", javax.mail.internet.MimeUtility.decodeText(parts.getBodyPart(1).getFileName()));
        assertEquals("gift list", parts.getBodyPart(1).getContent());
        // The copy recipient must receive the same message.
        assertNotNull(lastMessageTo("carol@example.com"));
    }

    @Test
    void aChineseAttachmentNameArrivesAsWritten(@TempDir Path dir) throws Exception {
        File affix = dir.resolve("名单.txt").toFile();
        Files.write(affix.toPath(), "list".getBytes());
        MailParams params = new MailParams();
        params.setToaddress("dave@example.com");
        params.setAffix(affix.getPath());
        assertEquals("00", mailUtil().send(params));
        Multipart parts = (Multipart) lastMessageTo("dave@example.com").getContent();
        // A non-ASCII file name must decode to the same characters it was written with.
        assertEquals("名单.txt", javax.mail.internet.MimeUtility.decodeText(parts.getBodyPart(1).getFileName()));
    }

    @Test
    void badAddressRefusedLoginAndMissingAttachmentGiveTheirCodes() {
        MailParams badAddress = new MailParams();
        badAddress.setToaddress("not-an-address");
        // "03" for an address that cannot be parsed, "01" below for a login the server refuses,
        // "06" for an attachment path that has no file.
        assertEquals("03", mailUtil().send(badAddress));

        MailParams ok = new MailParams();
        ok.setToaddress("alice@example.com");
        assertEquals("01", new MailUtil("127.0.0.1", "sender", "wrong", "sender@example.com").send(ok));

        MailParams missingAffix = new MailParams();
        missingAffix.setToaddress("alice@example.com");
        missingAffix.setAffix("/no/such/file.txt");
        assertEquals("06", mailUtil().send(missingAffix));
    }

    /**
     * Keeps overwriting the match, so the last message received to the address wins; the check
     * covers all recipients, copies included, and gives null when nothing matches.
     */
    private static MimeMessage lastMessageTo(String address) throws Exception {
        MimeMessage found = null;
        for (MimeMessage message : greenMail.getReceivedMessages()) {
            for (javax.mail.Address to : message.getAllRecipients()) {
                if (to.toString().equals(address)) {
                    found = message;
                }
            }
        }
        return found;
    }
}
