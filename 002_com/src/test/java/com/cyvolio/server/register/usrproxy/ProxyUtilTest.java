/*
 * Checks that ProxyUtil's escapeForbidChar replaces %, :, tab and newline with %-codes, and that
 * unescapeForbidChar gives back the exact input, even when that input already holds such codes.
 */
package com.cyvolio.server.register.usrproxy;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ProxyUtilTest {

    @Test
    void forbiddenCharsAreEscapedAndComeBack() {
        String raw = "a%b:c\td\ne";
        String escaped = ProxyUtil.escapeForbidChar(raw);
        assertEquals("a%37b%3Ac%09d%0Ae", escaped);
        assertEquals(raw, ProxyUtil.unescapeForbidChar(escaped));
    }

    @Test
    void escapeSequencesInTheInputSurviveTheRoundTrip() {
        String raw = "%3A%09%0A%37";
        // The round trip survives because each % in the input is itself escaped, so text that
        // already looks like a code is not mistaken for one on the way back.
        assertEquals(raw, ProxyUtil.unescapeForbidChar(ProxyUtil.escapeForbidChar(raw)));
    }
}
