/*
 * Wraps one mutable MaskFrame reference, null until a caller assigns it.
 */
package app.mask;

public class FrameHolder{

    public MaskFrame frame_0;

}
