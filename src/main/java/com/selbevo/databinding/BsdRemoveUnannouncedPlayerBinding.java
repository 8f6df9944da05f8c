/*
 * Declares typed view fields for the bsd_remove_unannounced_player layout and a static inflate
 * entry point; the concrete subclass finds the views in the inflated tree and passes them up.
 * Callers call inflate, then read the final fields, which are set only in the constructor.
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

import com.selbevo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class BsdRemoveUnannouncedPlayerBinding extends ViewDataBinding {

	@NonNull
	public final MaterialButton removeButton;

	@NonNull
	public final MaterialCardView cardView;

	@NonNull
	public final RecyclerView playersList;

	@NonNull
	public final AppCompatImageView playerImage;

	@NonNull
	public final AppCompatTextView messageText;

	/**
	 * Parameters are positional: the subclass passes views in exactly this order, so reordering
	 * them here silently swaps which view each field holds.
	 */
	public BsdRemoveUnannouncedPlayerBinding(Object _bindingComponent, View _root,
			MaterialButton removeButton, MaterialCardView cardView, AppCompatImageView playerImage,
			RecyclerView playersList, AppCompatTextView messageText) {
		// The 0 tells the base class there are no observable local fields to track.
		super(_bindingComponent, _root, 0);
		this.removeButton = removeButton;
		this.cardView = cardView;
		this.playerImage = playerImage;
		this.playersList = playersList;
		this.messageText = messageText;
	}

	@NonNull
	public static BsdRemoveUnannouncedPlayerBinding inflate(@NonNull LayoutInflater inflater) {
		DataBindingComponent component = DataBindingUtil.getDefaultComponent();
		// Null parent with attachToParent false means the caller must add the returned root view
		// itself.
		return ViewDataBinding.<BsdRemoveUnannouncedPlayerBinding>inflateInternal(inflater,
				R.layout.bsd_remove_unannounced_player, null, false, component);
	}
}
