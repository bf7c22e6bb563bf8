/*
 * Formats a session id for logs as lowercase hex with the leading half masked.
 */
package org.apache.zookeeper.common;

public class LogUtil {
    public static String logSessionId(long sessionId) {
        return maskSessionId(Long.toHexString(sessionId));
    }

    // Replaces the first half of the id with '*' characters.
    private static String maskSessionId(String sessionId) {
        if (sessionId == null || sessionId.length() <= 1) {
            return "*";
        }
        StringBuffer buffer = new StringBuffer();
        // For "1a2b" (length 4) this appends two stars and keeps "2b", giving "**2b". With an odd
        // length such as 5, it masks 2 characters and keeps 3.
        for (int i = 0; i < sessionId.length() / 2; i++) {
            buffer.append('*');
        }
        buffer.append(sessionId.substring(sessionId.length() / 2));
        return buffer.toString();
    }
}
