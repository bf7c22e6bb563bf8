/*
 * Tests CertificateConfig against manifest.json files that writeManifest writes under the
 * directory named by the SSL_ROOT environment variable. The file-list test and the bad-manifest
 * test both need that variable set and writable. The option-path test needs only
 * RUNTIME_CENTER_PATH.
 */
package org.apache.zookeeper.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CertificateConfigTest {
    private static void writeManifest(String path, String content) throws Exception {
        // createDirectories does not fail when the directory already exists, so reruns overwrite
        // the earlier manifest.
        Path dir = Files.createDirectories(Path.of(System.getenv("SSL_ROOT"), path));
        Files.writeString(dir.resolve("manifest.json"), content);
    }

    @Test
    void readsPropertiesOfTheFileList() throws Exception {
        writeManifest("node", "{\"filelist\": {\"server.bcfks\": {\"type\": \"BCFKS\"},"
                + " \"ca.pem\": {\"type\": \"PEM\"}}}");
        CertificateConfig config = new CertificateConfig("node");
        assertEquals("BCFKS", config.getProperty("server.bcfks", "type"));
        // An unknown property on a listed file and a file missing from the list both come back as
        // an empty string rather than an error.
        assertEquals("", config.getProperty("ca.pem", "alias"));
        assertEquals("", config.getProperty("client.bcfks", "type"));
    }

    @Test
    void namesTheOptionFiles() {
        String runtime = System.getenv("RUNTIME_CENTER_PATH");
        assertEquals(runtime + "/etc/framework/ssl.server.properties", CertificateConfig.SSL_SERVER_OPTION);
        assertEquals(runtime + "/etc/framework/ssl.client.properties", CertificateConfig.SSL_CLIENT_OPTION);
    }

    @Test
    void missingOrBadManifestThrows() throws Exception {
        // No manifest is ever written for "absent", so construction fails on the missing file.
        assertThrows(IllegalArgumentException.class, () -> new CertificateConfig("absent"));
        writeManifest("broken", "{not json");
        assertThrows(IllegalArgumentException.class, () -> new CertificateConfig("broken"));
    }
}
