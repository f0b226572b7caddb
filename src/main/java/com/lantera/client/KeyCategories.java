package com.lantera.client;

public final class KeyCategories {
    // Plain string constant for the KeyMapping category
    public static final String PHONK_CATEGORY = "key.categories.lantera";

    /**
     * Private constructor; the class only holds constants.
     */
    private KeyCategories() {
    }
}
