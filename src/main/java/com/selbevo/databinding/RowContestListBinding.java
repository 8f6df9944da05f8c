/*
 * Abstract base for a contest list row that exposes its card, an included core binding, the
 * content LinearLayout, a RecyclerView and a title TextView. The include field holds a whole
 * binding rather than a view. Every field is final and is assigned once by the constructor.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RowContestListBinding extends ViewDataBinding {
  public final CardView cvWonInContest;

  public final RowContestListCoreBinding include;

  public final LinearLayout contentLayout;

  public final RecyclerView rvWonInContest;

  public final TextView titleText;

  public RowContestListBinding(Object _bindingComponent, View _root,
      CardView cvWonInContest, RowContestListCoreBinding include, LinearLayout contentLayout,
      RecyclerView rvWonInContest, TextView titleText) {
    // One observable local field: the included include, which reaches onFieldChange as local
    // field id 0.
    super(_bindingComponent, _root, 1);
    this.cvWonInContest = cvWonInContest;
    this.include = include;
    this.contentLayout = contentLayout;
    this.rvWonInContest = rvWonInContest;
    this.titleText = titleText;
  }
}
