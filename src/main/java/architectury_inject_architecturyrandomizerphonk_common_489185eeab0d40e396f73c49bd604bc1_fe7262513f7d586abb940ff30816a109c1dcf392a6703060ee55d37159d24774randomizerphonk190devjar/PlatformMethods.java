/*
 * Returns the loader target as a fixed string, so every caller gets "forge".
 */
package architectury_inject_architecturyrandomizerphonk_common_489185eeab0d40e396f73c49bd604bc1_fe7262513f7d586abb940ff30816a109c1dcf392a6703060ee55d37159d24774randomizerphonk190devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
