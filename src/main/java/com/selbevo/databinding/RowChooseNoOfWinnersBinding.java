/*
 * Abstract base exposing one RecyclerView, winnersList, as a final field set by the constructor;
 * the 0 passed up means it observes no fields.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RowChooseNoOfWinnersBinding extends ViewDataBinding {
  public final RecyclerView winnersList;

  public RowChooseNoOfWinnersBinding(Object _bindingComponent, View _root,
      RecyclerView winnersList) {
    super(_bindingComponent, _root, 0);
    this.winnersList = winnersList;
  }
}
