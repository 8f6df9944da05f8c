/*
 * Declares the view fields and the @Bindable state of a custom toolbar layout. The state is eleven
 * fields: nine visibility flags plus title and subtitle text. A subclass fills each field through
 * a setter, or through setVariable for leftIconVisible, and turns the values into view visibility
 * and text on its binding pass. The views are passed in once by the constructor and never
 * replaced.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selbevo.helper.custom.CountDownTimerTextView;

public abstract class RowCustomToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final CountDownTimerTextView timer;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Holds the last value given to the matching setter. The subclass reads these fields on each
   * binding pass, never the views, to decide what to show.
   */
  @Bindable
  public boolean logoVisible;

  @Bindable
  public boolean rightIconVisible;

  @Bindable
  public String title;

  /**
   * Unlike the other fields, this one has no abstract setter. The subclass assigns it directly
   * inside setVariable.
   */
  @Bindable
  public boolean leftIconVisible;

  @Bindable
  public boolean rightTextVisible;

  @Bindable
  public boolean titleVisible;

  @Bindable
  public boolean backIconVisible;

  @Bindable
  public String subtitle;

  @Bindable
  public boolean secondIconVisible;

  @Bindable
  public boolean timerVisible;

  @Bindable
  public boolean subtitleVisible;

  public RowCustomToolbarBinding(Object _bindingComponent, View _root,
      AppCompatImageView backIcon, ImageView logo, AppCompatImageView leftIcon,
      ImageView rightIcon, ImageView secondIcon, Toolbar toolbar, AppCompatTextView subtitleView,
      CountDownTimerTextView timer, AppCompatTextView rightText, AppCompatTextView titleView) {
    // 0 is the count of observable local fields. The layout observes none, so onFieldChange in the
    // subclass always returns false.
    super(_bindingComponent, _root, 0);
    this.backIcon = backIcon;
    this.logo = logo;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.secondIcon = secondIcon;
    this.toolbar = toolbar;
    this.subtitleView = subtitleView;
    this.timer = timer;
    this.rightText = rightText;
    this.titleView = titleView;
  }

  /**
   * Each implementation stores the value, marks its own dirty bit and requests a rebind. The views
   * change only on the next binding pass.
   */
  public abstract void setLogoVisible(boolean logoVisible);

  public abstract void setRightIconVisible(boolean rightIconVisible);

  public abstract void setTitle(String title);

  public abstract void setRightTextVisible(boolean rightTextVisible);

  public abstract void setTitleVisible(boolean titleVisible);

  public abstract void setBackIconVisible(boolean backIconVisible);

  public abstract void setSubtitle(String subtitle);

  public abstract void setSecondIconVisible(boolean secondIconVisible);

  public abstract void setTimerVisible(boolean timerVisible);

  public abstract void setSubtitleVisible(boolean subtitleVisible);
}
