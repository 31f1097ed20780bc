/*
 * Entry point whose only step is constructing an EncryptionGatewayManager.
 */
package com.calrovo.engine.test;

import com.calrovo.engine.gateway.EncryptionGatewayManager;

public class Test
{
    public static void main(String[] args)
    {
        new EncryptionGatewayManager();
    }
}
