/*
 * Builds a fixed table of thirteen MaskFrame entries in a static list.
 */
package app.mask;

import java.util.ArrayList;

public class MaskFrames{

    /**
     * Static, so each new MaskFrames() replaces the list for all readers; null before any
     * construction.
     */
    public static ArrayList<MaskFrame> frames;

    public MaskFrames(){
        frames = new ArrayList<>();

        // Arguments are x, y, ColorCode, zoom; the first two entries share one color code, the
        // other eleven another.
        frames.add(new MaskFrame(47, 55 , -16716035, 1.1f));
        frames.add(new MaskFrame(33, 73 , -16716035, 1.1f));
        frames.add(new MaskFrame(53, 90 , -2914007 , 1.1f));
        frames.add(new MaskFrame(40, 51 , -2914007 , 1.3f));
        frames.add(new MaskFrame(34, 53 , -2914007 , 1.05f));
        frames.add(new MaskFrame(63, 69 , -2914007 , 1.05f));
        frames.add(new MaskFrame(48, 68 , -2914007 , 1.1f));
        frames.add(new MaskFrame(40, 52 , -2914007 , 1.1f));
        frames.add(new MaskFrame(65, 98 , -2914007 , 1.05f));
        frames.add(new MaskFrame(44, 70 , -2914007 , 1.05f));
        frames.add(new MaskFrame(66, 103, -2914007 , 1.15f));
        frames.add(new MaskFrame(71, 33 , -2914007 , 1.15f));
        frames.add(new MaskFrame(50, 75 , -2914007 , 1.15f));
    }
}
