/*
 * Checks ZKFipsLoader in one fixed order against the JVM-wide provider list. First it checks the
 * state before loading. Then it loads the providers and gets a working BCJSSE context. Last it
 * swaps the BCJSSE provider for another instance.
 */
package org.apache.zookeeper.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.Security;

import javax.net.ssl.SSLContext;

import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.junit.jupiter.api.Test;

class ZKFipsLoaderTest {
    // Providers are global to the JVM, so the whole sequence stays in one method.
    @Test
    void loadsProvidersAndGivesBcjsseContexts() throws Exception {
        assertFalse(ZKFipsLoader.isFipsMode());
        assertThrows(IllegalArgumentException.class, () -> ZKFipsLoader.getBCFKSSSLContext("TLSv1.2"));

        ZKFipsLoader.loadZKFipsProviders();
        assertTrue(ZKFipsLoader.isFipsMode());
        SSLContext context = ZKFipsLoader.getBCFKSSSLContext("TLSv1.3");
        assertEquals("BCJSSE", context.getProvider().getName());
        assertEquals("TLSv1.3", context.getProtocol());
        // Null arguments make init fall back to default key and trust managers, which is enough to
        // create an engine.
        context.init(null, null, null);
        assertNotNull(context.createSSLEngine());

        Security.removeProvider("BCJSSE");
        // The replacement still registers under the name BCJSSE and is built with fipsMode true,
        // yet isFipsMode reports false for this anonymous subclass.
        Security.addProvider(new BouncyCastleJsseProvider(true) { });
        assertFalse(ZKFipsLoader.isFipsMode());
    }
}
