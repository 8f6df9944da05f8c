/*
 * Base binding exposing two image buttons, a LinearLayout container, an included toolbar binding
 * and a ViewPager, each stored once from a subclass constructor and never reassigned.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActHowToPlayBinding extends ViewDataBinding {

  public final AppCompatImageButton backButton;

  public final AppCompatImageButton menuButton;

  public final LinearLayout containerLayout;

  public final RowCustomToolbarBinding toolbarBinding;

  public final ViewPager viewPager;

  public ActHowToPlayBinding(Object _bindingComponent, View _root,
      AppCompatImageButton backButton, AppCompatImageButton menuButton,
      LinearLayout containerLayout, RowCustomToolbarBinding toolbarBinding,
      ViewPager viewPager) {
    // Passes one as the local field count, the slot the subclass uses to watch the toolbar
    // binding.
    super(_bindingComponent, _root, 1);
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.containerLayout = containerLayout;
    this.toolbarBinding = toolbarBinding;
    this.viewPager = viewPager;
  }
}
