/*
 * Declares the view fields for the dialog_lineup_announcement layout and a static inflate entry
 * point. The concrete subclass finds the views and passes them to the constructor in parameter
 * order; the fields are final and set only there.
 */
package com.selbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.R;
import com.selbevo.helper.custom.CountDownTimerTextView;
import com.selbevo.helper.custom.CustomNoDataView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class DialogLineupAnnouncementBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatImageView badgeImage;

	@NonNull
	public final ShapeableImageView ivLeftTeamFlag;

	@NonNull
	public final ShapeableImageView ivRightTeamFlag;

	@NonNull
	public final CustomNoDataView noDataView;

	@NonNull
	public final RecyclerView rvPlayers;

	@NonNull
	public final ShimmerFrameLayout shimmerPlayerList;

	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final AppCompatTextView subtitleText;

	@NonNull
	public final CountDownTimerTextView tvTimeLeft;

	/**
	 * The nine views must arrive in this order; the subclass casts its slots to match, so a
	 * reorder here needs the same reorder there.
	 */
	public DialogLineupAnnouncementBinding(Object _bindingComponent, View _root,
			AppCompatImageView badgeImage, ShapeableImageView ivLeftTeamFlag, ShapeableImageView ivRightTeamFlag,
			CustomNoDataView noDataView, RecyclerView rvPlayers, ShimmerFrameLayout shimmerPlayerList,
			AppCompatTextView titleText, AppCompatTextView subtitleText,
			CountDownTimerTextView tvTimeLeft) {
		// 0 local fields: nothing observable is tracked by this binding.
		super(_bindingComponent, _root, 0);
		this.badgeImage = badgeImage;
		this.ivLeftTeamFlag = ivLeftTeamFlag;
		this.ivRightTeamFlag = ivRightTeamFlag;
		this.noDataView = noDataView;
		this.rvPlayers = rvPlayers;
		this.shimmerPlayerList = shimmerPlayerList;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.tvTimeLeft = tvTimeLeft;
	}

	@NonNull
	public static DialogLineupAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
		DataBindingComponent component = DataBindingUtil.getDefaultComponent();
		// Null parent with attachToParent false: the caller attaches the returned root, and no
		// parent layout params are applied at inflation.
		return ViewDataBinding.<DialogLineupAnnouncementBinding>inflateInternal(inflater,
				R.layout.dialog_lineup_announcement, null, false, component);
	}
}
