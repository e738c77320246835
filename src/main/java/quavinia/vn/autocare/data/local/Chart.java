package quavinia.vn.autocare.data.local;

/**
 * One column of a report chart: a month label and its value.
 */
public class Chart {
    private float value;
    private String label;

    public Chart(String label) {
        this.label = label;
    }

    public Chart(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
