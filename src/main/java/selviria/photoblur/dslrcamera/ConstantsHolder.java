/*
 * Final class with no members, so it holds no state and cannot be subclassed.
 */
package selviria.photoblur.dslrcamera;

public final class ConstantsHolder {
}
