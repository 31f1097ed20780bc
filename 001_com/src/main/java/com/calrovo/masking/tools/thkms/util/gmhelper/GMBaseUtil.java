/*
 * Adds the Bouncy Castle provider to the JCA when the class first initializes.
 */
package com.calrovo.masking.tools.thkms.util.gmhelper;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class GMBaseUtil {
    static {
        Security.addProvider(new BouncyCastleProvider());
    }
}
