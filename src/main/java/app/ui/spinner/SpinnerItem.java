/*
 * Holds one spinner choice's label, hint and optional value; toString returns only the label, and
 * the two-argument constructor leaves value null.
 */
package app.ui.spinner;

public class SpinnerItem {
    public String label;
    public String hint;
    public String value;

    public SpinnerItem(String label, String hint) {
        this.label = label;
        this.hint = hint;
    }

    @Override
    public String toString() {
        return label;
    }

    public SpinnerItem(String label, String hint, String value) {
        this.label = label;
        this.hint = hint;
        this.value = value;
    }
}
