/*
 * Declares a class with no members, holding no state or behavior.
 */
package com.lantera;

public class PhonkOverlay {
}
