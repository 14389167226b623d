/*
 * Mutable mask record; constructor takes x, y, ColorCode, zoom, unlike field order.
 */
package app.mask;

public class MaskFrame{
    public int mask_x, mask_y;
    public float zoom;
    public int ColorCode;

    public MaskFrame(int mask_x, int mask_y, int  ColorCode, float zoom){
        this.mask_x = mask_x;
        this.mask_y = mask_y;
        this.zoom = zoom;
        this.ColorCode = ColorCode;
    }

}
