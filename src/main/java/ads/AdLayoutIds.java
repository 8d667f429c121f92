/*
 * Holds one fixed public array of five integer constants.
 */
package ads;

public final class AdLayoutIds {
    public static final int[] layoutIds = {
        2130903102,
        2130903103,
        2130903480,
        2130903531,
        2130903570
    };
}
