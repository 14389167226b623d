/*
 * Pairs a text label with a boxed Boolean, which may be null.
 */
package app.mask;

public class NamedFlag{
    public String label;
    public Boolean enabled;

    public NamedFlag(String label, Boolean enabled){
        this.label = label;
        this.enabled = enabled;
    }

}
