package com.calrovo.engine.spy.option;

/**
 * Listener that is notified when options are changed.
 */
public interface P6OptionChangedListener
{
    /**
     * 当某个选项变化时,重置其它的变化,使其生效
     */
    void optionChanged(String key, Object oldValue, Object newValue);
}
