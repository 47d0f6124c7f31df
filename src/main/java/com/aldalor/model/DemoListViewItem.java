package com.aldalor.model;

/**
 * Implementations pair an enabled flag with the text meant for the disabled state.
 */
public interface DemoListViewItem {

    /**
     * @return the main text of the item
     */
    String getTitle();

    /**
     * @return true if this item is enabled, false if it is disabled
     * @see #getDisabledText()
     */
    boolean isEnabled();

    /**
     * @return the text to use when this item is disabled
     * @see #isEnabled()
     */
    String getDisabledText();
}
