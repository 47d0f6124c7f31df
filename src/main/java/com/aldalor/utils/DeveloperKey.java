package com.aldalor.utils;

/**
 * The key is a compile-time constant, so it is inlined into the classes that use it. Changing it
 * requires recompiling them.
 */
public class DeveloperKey {
    
    /**
     * Developer API key used to authenticate the app.
     */
    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
}
