/*
 * Two-valued orientation choice, either VERTICAL or HORIZONTAL.
 */
package com.obvador.editor.selfie.activity;

public enum Orientation {
    VERTICAL,
    HORIZONTAL
}
