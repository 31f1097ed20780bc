/*
 * Builds a TLSv1.2 server context from a JKS keystore loaded from the classpath and unlocked with
 * a gateway parameter. Each call reloads the keystore and returns a new context.
 */
package com.calrovo.engine.gateway.netty;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.calrovo.engine.gateway.EncryptionGatewayManager;

/**
 * SSL加密 认证服务器: the keystore's password is the setting receiver.keystore.password.
 *
 */
public class SSLContextFactory {
    public static SSLContext getSslContext() throws Exception {
    	char[] passArray = EncryptionGatewayManager.getParameterValue("receiver.keystore.password").toCharArray();
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        KeyStore ks = KeyStore.getInstance("jks");
        InputStream inputStream = SSLContextFactory.class.getResourceAsStream("/tomcat.keystore");
        try {
            ks.load(inputStream, passArray);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The same password unlocks both the store and the private keys inside it.
            kmf.init(ks, passArray);
            // Only key managers are supplied, so the JSSE default trust managers and random source
            // are used.
            sslContext.init(kmf.getKeyManagers(), null, null);
        } finally {
            inputStream.close();
        }
        return sslContext;
    }
}
