/*
 * Exposes a FontSet through one getter, which TypefaceHolder implements.
 */
package typography;

public interface Annotated {

    FontSet getAnnotations();
}
