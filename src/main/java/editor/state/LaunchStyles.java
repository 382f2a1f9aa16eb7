/*
 * Holds two static g0.b_2 values, each built from a fixed int, false and a static field of another
 * class.
 */
package editor.state;

public abstract class LaunchStyles {

    public static final g0.b_2 startStyle = new g0.b_2(-2009477871, false, ApplyLayoutContinuation.productImage);
    public static final g0.b_2 endStyle = new g0.b_2(-1245048580, false, AddPagesContinuation.address);

}
