/*
 * Immutable pair of a label string and a value string, set once by the constructor and read
 * through getters.
 */
package com.obvador.editor.selfie.activity;

public class LabelValuePair {
    private String label;
    private String value;

    public LabelValuePair(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public String getLabel() {
        return this.label;
    }
}
