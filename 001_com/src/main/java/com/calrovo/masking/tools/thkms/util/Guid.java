package com.calrovo.masking.tools.thkms.util;

import java.util.UUID;

public class Guid {

    /**
     * 创建一个 guid
     * 
     * @return 返回一个 guid 字符串，样例，16E886BA6E234112A4F29EBA81AE5D61
     */
    public static final String uid() {
        // Removing the four hyphens leaves 32 hex characters, uppercased as in the sample above.
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

}
