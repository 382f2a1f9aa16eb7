/*
 * Immutable value pairing a show flag with an icon int, with equals, hashCode and toString over
 * both fields.
 */
package app.ellalor;

public final class FitButtonProperties {
    public final int fitButtonIcon;
    public final boolean showFitButton;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FitButtonProperties)) {
            return false;
        }
        FitButtonProperties fitButtonProperties = (FitButtonProperties) obj;
        return this.showFitButton == fitButtonProperties.showFitButton && this.fitButtonIcon == fitButtonProperties.fitButtonIcon;
    }

    public int hashCode() {
        boolean show = this.showFitButton;
        // 1231 and 1237 are what Boolean.hashCode gives for true and false, so showFitButton true
        // with icon 5 hashes to 1231 * 31 + 5 = 38166.
        int hash = 1231;
        if (!show) {
            hash = 1237;
        }
        return (hash * 31) + this.fitButtonIcon;
    }

    public String toString() {
        return "FitButtonProperties(showFitButton=" + this.showFitButton + ", fitButtonIcon=" + this.fitButtonIcon + ')';
    }

    public FitButtonProperties(boolean showFitButton, int fitButtonIcon) {
        this.showFitButton = showFitButton;
        this.fitButtonIcon = fitButtonIcon;
    }
}
