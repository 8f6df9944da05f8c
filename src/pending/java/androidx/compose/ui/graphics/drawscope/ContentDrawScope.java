/*
 * Extends DrawScope with one no-argument method, H0.
 */
package androidx.compose.ui.graphics.drawscope;

public interface ContentDrawScope extends DrawScope {

    void H0();
}
