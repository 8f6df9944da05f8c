/*
 * Contract for expanding or collapsing an item chosen by its integer position.
 */
package com.galsavik.ds.compose.accordion;

public interface IAccordion {
    void expand(int position);

    void collapse(int position);
}
