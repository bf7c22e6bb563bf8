/*
 * Pins how LogUtil.logSessionId masks the lowercase hex form of a session id.
 */
package org.apache.zookeeper.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LogUtilTest {
    @Test
    void masksTheFirstHalf() {
        // Eight digits give four stars, five give two, and a single digit is fully masked.
        assertEquals("****3c4d", LogUtil.logSessionId(0x1a2b3c4dL));
        assertEquals("**cde", LogUtil.logSessionId(0xabcdeL));
        assertEquals("*", LogUtil.logSessionId(0x7L));
    }
}
