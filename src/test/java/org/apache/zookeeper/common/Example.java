/*
 * Command-line driver that loads the FIPS providers, prints the TLS context and option paths,
 * reads one manifest property and prints a masked session id.
 */
package org.apache.zookeeper.common;

import javax.net.ssl.SSLContext;

/** Drives every job: mvn -q exec:java -Dexec.args="<path> <file name> <property> <session id in hex>" */
public class Example {
    public static void main(String[] args) throws Exception {
        // Loading comes first because getBCFKSSSLContext throws IllegalArgumentException before
        // the providers are registered.
        ZKFipsLoader.loadZKFipsProviders();
        System.out.println("FIPS mode: " + ZKFipsLoader.isFipsMode());
        SSLContext context = ZKFipsLoader.getBCFKSSSLContext("TLSv1.2");
        System.out.println("SSL context: " + context.getProtocol() + " from " + context.getProvider().getName());
        System.out.println("server options: " + CertificateConfig.SSL_SERVER_OPTION);
        System.out.println("client options: " + CertificateConfig.SSL_CLIENT_OPTION);
        System.out.println(args[1] + " " + args[2] + ": " + new CertificateConfig(args[0]).getProperty(args[1], args[2]));
        // Radix-16 unsigned parsing accepts all 64 bits, for example ffffffffffffffff.
        System.out.println("session: " + LogUtil.logSessionId(Long.parseUnsignedLong(args[3], 16)));
    }
}
