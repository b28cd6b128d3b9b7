package app.ui.spinner;

public class SpinnerItem {
    public String label;
    public String hint;

    public SpinnerItem(String label, String hint) {
        this.label = label;
        this.hint = hint;
    }

    /**
     * ArrayAdapter uses toString for filtering, so this returns label.
     */
    @Override
    public String toString() {
        return label;
    }

    // the third argument is ignored
    public SpinnerItem(String label, String hint, String extra) {
        this.label = label;
        this.hint = hint;
    }
}
