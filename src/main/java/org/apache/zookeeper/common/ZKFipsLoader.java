/*
 * Registers the Bouncy Castle FIPS and JSSE providers, then reports FIPS mode and builds
 * SSLContexts from the provider named BCJSSE, so those calls need registration first.
 */
package org.apache.zookeeper.common;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

import javax.net.ssl.SSLContext;

import org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;

public class ZKFipsLoader {

    public static void loadZKFipsProviders() {
        // addProvider appends at lowest preference and skips a provider whose name is already
        // installed, so repeat calls add nothing.
        Security.addProvider(new BouncyCastleFipsProvider());
        Security.addProvider(new BouncyCastleJsseProvider("fips:org.bouncycastle.tls.crypto.impl.jcajce.JcaTlsCryptoProvider"));
    }

    public static boolean isFipsMode() {
        Provider provider = Security.getProvider("BCJSSE");
        // The exact class match makes a subclass registered as BCJSSE report false.
        return provider != null && provider.getClass() == BouncyCastleJsseProvider.class
            && ((BouncyCastleJsseProvider) provider).isFipsMode();
    }

    public static SSLContext getBCFKSSSLContext(String protocol) throws NoSuchAlgorithmException {
        Provider bcJsseProvider = Security.getProvider("BCJSSE");
        // If BCJSSE was never registered, the provider is null and getInstance throws
        // IllegalArgumentException.
        return SSLContext.getInstance(protocol, bcJsseProvider);
    }
}
