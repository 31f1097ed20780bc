package com.cyvolio.logback.property;

import ch.qos.logback.core.PropertyDefinerBase;

import com.cyvolio.util.StringTools;

import java.lang.management.ManagementFactory;

public class RuntimeAppName extends PropertyDefinerBase {

    @Override
    public String getPropertyValue() {
        String command = System.getProperty("sun.java.command", "").split(" ")[0];
        // Keeps the text after the last dot of the main class (the command's first word), so
        // "com.foo.Main -x1.0" gives "Main". Uses the runtime MXBean name when sun.java.command
        // is unset or empty.
        return StringTools.isEmpty(command) ? ManagementFactory.getRuntimeMXBean().getName() : command.substring(command.lastIndexOf('.') + 1);
    }

}
