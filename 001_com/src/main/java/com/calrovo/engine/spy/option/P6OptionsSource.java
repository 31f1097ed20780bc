/*
 * Contract for option sources: they supply key-value options and receive the module manager after
 * initialisation and before teardown.
 */
package com.calrovo.engine.spy.option;

import com.calrovo.engine.spy.P6ModuleManager;

import java.util.Map;

/**
 * 任何读取配置文件,加载配置文件的都需要实现此接口
 */
public interface P6OptionsSource
{
    Map<String, String> getOptions();


    void postInit(P6ModuleManager moduleManager);


    void preDestroy(P6ModuleManager moduleManager);
}
