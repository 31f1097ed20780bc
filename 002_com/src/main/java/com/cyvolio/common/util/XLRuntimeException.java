/*
 * Unchecked exception thrown by PdfExplorer for parameter and style errors; each constructor
 * passes its message and cause straight to RuntimeException.
 */
package com.cyvolio.common.util;

/**
 * 运行期异常
 */
public class XLRuntimeException extends RuntimeException {

    public XLRuntimeException() {
        super();
    }

    public XLRuntimeException(String message) {
        super(message);
    }

    public XLRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public XLRuntimeException(Throwable cause) {
        super(cause);
    }
    
}
